package app.resources3

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The holders' numbers are the ids aapt gave the names (res/values/public.xml pins them). */
@RunWith(RobolectricTestRunner::class)
class PinnedIdsTest {
    @Test
    fun holderNumbersResolveToTheirNames() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("com.dorlerio.aspardproject.app:string/ap_general_confirm", res.getResourceName(StringResourceIds.ap_general_confirm))
        assertEquals("Confirm", res.getString(StringResourceIds.ap_general_confirm))
        assertEquals("layout/dialog_date_picker", res.getResourceTypeName(LayoutIds.dialog_date_picker) + "/" + res.getResourceEntryName(LayoutIds.dialog_date_picker))
        assertEquals("id/txt_title", res.getResourceTypeName(ResourceIds.txt_title) + "/" + res.getResourceEntryName(ResourceIds.txt_title))
        assertEquals("NewAppTheme.DialogActivity", res.getResourceEntryName(ThemeStyles.NewAppTheme_DialogActivity))
    }
}
