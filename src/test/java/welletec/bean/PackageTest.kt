/*
 * Round-trips the protobuf messages MobileInfo and Track, with a nested PageView, through
 * toByteArray and parseFrom and compares them field by field. It also checks that parseFrom throws
 * InvalidProtocolBufferException for truncated bytes and for a message lacking required fields.
 */
package welletec.bean

import com.google.protobuf.InvalidProtocolBufferException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PackageTest {

    @Test
    fun mobileInfoAndTrackWriteAndParseBack() {
        val info = Package.MobileInfo.newBuilder()
            .setDeviceId("device-1").setPlatform("android").setVersionCode(621)
            .setLanguageApp("pt-BR").setUserId("user-7").setAcc(3)
            .build()
        val parsed = Package.MobileInfo.parseFrom(info.toByteArray())
        assertEquals("device-1", parsed.deviceId)
        assertEquals("android", parsed.platform)
        assertEquals(621, parsed.versionCode)
        assertEquals("pt-BR", parsed.languageApp)
        assertEquals("user-7", parsed.userId)
        assertEquals(3, parsed.acc)

        val page = Package.PageView.newBuilder().setActivity("MainActivity").setDateTime(1700000000000L)
            .setTitlePage("Ao vivo").setCallPage("home").build()
        val track = Package.Track.newBuilder().setUserId("user-7").setAcc(3).setNameApp("app")
            .setDeviceIP("127.0.0.1").addPageViews(page).setTypeConnection("wifi").build()
        // The repeated field survives the round trip: one added page view comes back as a count of
        // 1, with its title and its 64-bit date intact.
        val back = Package.Track.parseFrom(track.toByteArray())
        assertEquals(1, back.pageViewsCount)
        assertEquals("Ao vivo", back.getPageViews(0).titlePage)
        assertEquals(1700000000000L, back.getPageViews(0).dateTime)
    }

    @Test
    fun malformedOrIncompleteBytesAreRefused() {
        val bytes = Package.MobileInfo.newBuilder().setDeviceId("device-1").setUserId("user-7").setAcc(3)
            .build().toByteArray()
        assertThrows(InvalidProtocolBufferException::class.java) {
            // copyOf with size minus 3 keeps all but the last 3 bytes, so the encoded message ends
            // early, and parseFrom must throw.
            Package.MobileInfo.parseFrom(bytes.copyOf(bytes.size - 3))
        }
        // userId and acc are required fields: a message without them does not parse.
        val withoutRequired = Package.MobileInfo.newBuilder().setDeviceId("device-1").buildPartial().toByteArray()
        assertThrows(InvalidProtocolBufferException::class.java) {
            Package.MobileInfo.parseFrom(withoutRequired)
        }
    }
}
