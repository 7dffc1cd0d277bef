/*
 * Supplies one fixed fragment as a no-argument function, returning that same instance on every
 * call.
 */
package br.com.cyvitia.app.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = this.fragment
}
