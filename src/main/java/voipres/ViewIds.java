package voipres;

import com.dorlerio.aspardproject.app.R;

/**
 * View, destination and action ids of the voice-call screens, by the names of the app's generated R.
 */
public final class ViewIds {
    public static final int voip_main_nav_host = R.id.voip_main_nav_host;
    public static final int voipActivationFragment = R.id.voipActivationFragment;
    public static final int voipIncomingCallFragment = R.id.voipIncomingCallFragment;
    public static final int voipCallActivity = R.id.voipCallActivity;
    public static final int voipCallHistoryFragment = R.id.voipCallHistoryFragment;
    public static final int voip_incoming_call_thumbnail = R.id.voip_incoming_call_thumbnail;
    public static final int voip_incoming_call_alphabet = R.id.voip_incoming_call_alphabet;
    public static final int voip_incoming_call_caller_name = R.id.voip_incoming_call_caller_name;
    public static final int voip_incoming_call_caller_id = R.id.voip_incoming_call_caller_id;
    public static final int voip_incoming_call_answer_title = R.id.voip_incoming_call_answer_title;
    public static final int voip_incoming_call_answer = R.id.voip_incoming_call_answer;
    public static final int voip_incoming_call_decline_title = R.id.voip_incoming_call_decline_title;
    public static final int voip_incoming_call_guide_answer = R.id.voip_incoming_call_guide_answer;
    public static final int voip_incoming_call_guide_decline = R.id.voip_incoming_call_guide_decline;
    public static final int voip_incoming_call_guide_bottom = R.id.voip_incoming_call_guide_bottom;
    public static final int action_voipIncomingCallFragment_to_voipCallActivity = R.id.action_voipIncomingCallFragment_to_voipCallActivity;
    public static final int action_voipActivationFragment_to_voipCallHistoryFragment = R.id.action_voipActivationFragment_to_voipCallHistoryFragment;
    /** The message dialog's buttons. */
    public static final int dialogAction1Btn = app.resources14.ResourceIds.dialogAction1Btn;
    public static final int dialogAction2Btn = app.resources14.ResourceIds.dialogAction2Btn;
    public static final int lyt_progress = R.id.lyt_progress;
    public static final int action_voipContactFragment_to_voipCallActivity = R.id.action_voipContactFragment_to_voipCallActivity;
    public static final int voip_call_feature_button_image = R.id.voip_call_feature_button_image;
    public static final int voip_call_feature_button_title = R.id.voip_call_feature_button_title;
    public static final int action_voipCallHistoryFragment_to_voipContactFragment = R.id.action_voipCallHistoryFragment_to_voipContactFragment;
    public static final int action_voipCallHistoryFragment_to_voipCallActivity = R.id.action_voipCallHistoryFragment_to_voipCallActivity;
    // the call screen (VoipCallActivity)
    public static final int voip_call_jitsi_container = R.id.voip_call_jitsi_container;
    public static final int voip_call_outgoing_title = R.id.voip_call_outgoing_title;
    public static final int voip_call_participant_thumbnail = R.id.voip_call_participant_thumbnail;
    public static final int voip_call_participant_thumbnail_anim_1 = R.id.voip_call_participant_thumbnail_anim_1;
    public static final int voip_call_participant_thumbnail_anim_2 = R.id.voip_call_participant_thumbnail_anim_2;
    public static final int voip_call_participant_alphabet = R.id.voip_call_participant_alphabet;
    public static final int voip_call_participant_name = R.id.voip_call_participant_name;
    public static final int voip_call_participant_number = R.id.voip_call_participant_number;
    public static final int voip_call_timer = R.id.voip_call_timer;
    public static final int voip_call_end_call = R.id.voip_call_end_call;
    public static final int voip_call_feature_mute = R.id.voip_call_feature_mute;
    public static final int voip_call_feature_speaker = R.id.voip_call_feature_speaker;

    private ViewIds() {
    }
}
