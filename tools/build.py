#!/usr/bin/env python3
"""Build steps that Gradle's Android plugin would do, for the Maven build.

  build.py unpack DEPS_TARGET
      Unpacks every AAR copied to DEPS_TARGET/aar-files: classes.jar and libs/*.jar into
      DEPS_TARGET/classes (re-exported as the deps module's jar), res/, R.txt and the manifest
      into DEPS_TARGET/aar/NAME for the app's resources.
  build.py res APP_TARGET DEPS_TARGET EXCLUDED BUILD_TYPE
      Copies src/main/java less the EXCLUDED paths (comma separated) to APP_TARGET/src-main,
      runs Debian's aapt over src/main/res and the libraries' res (after a clean-up pass that
      aapt 10 needs), writes R for the app and each library package, BuildConfig, the resource
      APK and Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(target):
    classes = os.path.join(target, "classes")
    for f in sorted(os.listdir(os.path.join(target, "aar-files"))):
        name = f[:-4]
        out = os.path.join(target, "aar", name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(target, "aar-files", f)) as aar:
            aar.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for m in z.namelist():
                    if m.endswith("/") or m == "META-INF/MANIFEST.MF" or re.search(r"META-INF/.*\.(SF|RSA|DSA)$", m):
                        continue
                    dest = os.path.join(classes, m)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, "wb") as o:
                        o.write(z.read(m))


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))


ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction"


def clean_values(text, known):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r"<macro [^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)

    def styleable(m):
        seen, body = set(), []
        for a in re.finditer(r"<attr\b[^>]*?(/>|>.*?</attr>)", m.group(2), re.S):
            s = a.group(0)
            n = re.search(r'name="([^"]+)"', s).group(1)
            if n in seen:
                continue
            seen.add(n)
            if n.startswith("android:"):
                if n[8:] in known:
                    s = re.sub(r'\s*format="[^"]*"', "", s)
                else:
                    s = '<attr name="android_%s" format="%s"/>' % (n[8:], ANY_FORMAT)
            body.append(s)
        return m.group(1) + "\n".join(body) + "</declare-styleable>"
    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    return text


def clean_xml(text, known):
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


def api_level(folder):
    m = re.search(r"-v(\d+)", folder)
    return int(m.group(1)) if m else 0


def clean_lib_res(src, dest, known, macros, fractions):
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 30:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            out = os.path.join(dest, folder, f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r"@dimen/(\w+)", lambda m: "@fraction/" + m.group(1) if m.group(1) in fractions else m.group(0), text)
            if folder.startswith("values"):
                text = clean_values(text, known)
            else:
                text = clean_xml(text, known)
                if folder.startswith("layout"):
                    text = re.sub(r'"@id/', '"@+id/', text)
            open(out, "w", encoding="utf-8").write(text)


def read_symbols(path):
    """R.txt as {(type, name): (kind, value)}, in file order."""
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, symbols, gen):
    by_type = {}
    for (t, n), (kind, value) in symbols.items():
        by_type.setdefault(t, []).append((n, kind, value))
    out = ["package %s;" % package, "", "public final class R {"]
    for t in sorted(by_type):
        out.append("    public static final class %s {" % t)
        for n, kind, value in by_type[t]:
            out.append("        public static %s %s = %s;" % (kind, n, value.replace("{", "new int[] {") if kind == "int[]" else value))
        out.append("    }")
    out.append("}")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(out) + "\n")


def res(target, deps_target, excluded, build_type):
    target, deps_target = os.path.abspath(target), os.path.abspath(deps_target)
    src_out = os.path.join(target, "src-main")
    shutil.rmtree(src_out, ignore_errors=True)
    skip = {e.strip() for e in excluded.split(",") if e.strip()}
    shutil.copytree(os.path.join(ROOT, "src", "main", "java"), src_out,
                    ignore=lambda d, names: [n for n in names
                                             if os.path.relpath(os.path.join(d, n), os.path.join(ROOT, "src", "main", "java")) in skip])

    known = framework_attrs()
    libs_out = os.path.join(target, "res-libs")
    shutil.rmtree(libs_out, ignore_errors=True)
    aars = os.path.join(deps_target, "aar")
    macros, fractions, packages, res_dirs = {}, set(), {}, []
    for name in sorted(os.listdir(aars)):
        p = os.path.join(aars, name, "res", "values", "values.xml")
        if os.path.exists(p):
            text = open(p, encoding="utf-8").read()
            for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2)
            fractions.update(re.findall(r'<dimen name="(\w+)">-?[\d.]+%</dimen>', text))
    for name in sorted(os.listdir(aars)):
        manifest = open(os.path.join(aars, name, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = os.path.join(aars, name, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt):
            packages.setdefault(package, []).append(rtxt)
        if os.path.isdir(os.path.join(aars, name, "res")):
            dest = os.path.join(libs_out, name)
            clean_lib_res(os.path.join(aars, name, "res"), dest, known, macros, fractions)
            if os.path.isdir(dest):
                res_dirs.append(dest)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(target, "r-txt")
    os.makedirs(symbols_dir, exist_ok=True)
    apk = os.path.join(target, "app-resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-J", gen, "--output-text-symbols", symbols_dir, "-F", apk]
    subprocess.run(cmd, check=True)

    app = read_symbols(os.path.join(symbols_dir, "R.txt"))
    for package, rtxts in packages.items():
        if package in ("br.com.cyvitia.app", "br.com.cyvitia.nativeplayer"):
            continue
        symbols = {}
        for r in rtxts:
            for key in read_symbols(r):
                if key in app:
                    symbols[key] = app[key]
        write_r(package, symbols, gen)

    config = os.path.join(gen, "br", "com", "cyvitia", "app", "BuildConfig.java")
    open(config, "w").write(
        "package br.com.cyvitia.app;\n\n"
        "public final class BuildConfig {\n"
        "    public static final boolean DEBUG = %s;\n"
        "    public static final String APPLICATION_ID = \"br.com.cyvitia.app\";\n"
        "    public static final String BUILD_TYPE = \"%s\";\n"
        "}\n" % ("true" if build_type != "beta" else "false", build_type))

    props = os.path.join(target, "generated-test-resources", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    open(props, "w").write(
        "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=br.com.cyvitia.app\n"
        % (apk, os.path.join(ROOT, "src", "main", "AndroidManifest.xml")))


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    else:
        res(*sys.argv[2:6])
