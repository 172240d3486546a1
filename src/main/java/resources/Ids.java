package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * View ids the phone-assigned card page reads, by the names of the app's generated R.
 */
public final class Ids {
    public static final int et_phone_assign_card_num = R.id.et_phone_assign_card_num;
    public static final int img_back = R.id.img_back;
    public static final int iv_phone_assign_card_bankId = R.id.iv_phone_assign_card_bankId;
    public static final int iv_phone_assign_card_cancel = R.id.iv_phone_assign_card_cancel;
    public static final int iv_phone_assign_card_delete = R.id.iv_phone_assign_card_delete;
    public static final int iv_phone_assign_card_edit = R.id.iv_phone_assign_card_edit;
    public static final int iv_phone_assign_card_save = R.id.iv_phone_assign_card_save;
    public static final int lyt_phone_assign_card_add_box = R.id.lyt_phone_assign_card_add_box;
    public static final int lyt_phone_assign_card_box = R.id.lyt_phone_assign_card_box;
    public static final int toolbar_default = R.id.toolbar_default;
    public static final int tv_phone_assign_card_bottom_desc = R.id.tv_phone_assign_card_bottom_desc;
    public static final int tv_phone_assign_card_card_no = R.id.tv_phone_assign_card_card_no;
    public static final int tv_phone_assign_card_name = R.id.tv_phone_assign_card_name;

    private Ids() {
    }
}
