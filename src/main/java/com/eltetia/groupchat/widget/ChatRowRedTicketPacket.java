/*
 * Renders a group-chat red-packet bubble and its claim state. onInflateView picks the received or
 * sent layout, but only when the message's is_ticketmoney_msg attribute is true. onFindViewById
 * caches the label and icon views. onSetUpView then fills them from three sources: the message
 * attributes, the local DBHelper record keyed by the message's ID attribute, and the
 * comma-separated list from Settings.getRedPacage(). onViewUpdate only toggles the send-progress
 * widgets that the base row provides.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.eltetia.easeui.widget.chatrow.EaseChatRow;
import com.eltetia.kim.R;
import com.eltetia.kim.db.DBHelper;
import com.eltetia.kim.db.Message;
import com.eltetia.utils.Settings;

public class ChatRowRedTicketPacket extends EaseChatRow {

    private TextView mTvGreeting;
    private TextView mTvSponsorName;
    private TextView mTvPacketType;
    protected TextView tv_lingqutype;
    protected ImageView iv_money_icon;

    public ChatRowRedTicketPacket(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // With the flag absent or false nothing is inflated here, so the lookups in onFindViewById
        // find no views from these layouts.
        if (message.getBooleanAttribute("is_ticketmoney_msg", false))
            inflater.inflate(
                    message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_red_packet
                            : R.layout.em_row_sent_red_packet, this);
    }

    @Override
    protected void onFindViewById() {
        mTvGreeting = (TextView) findViewById(R.id.tv_money_greeting);
        mTvSponsorName = (TextView) findViewById(R.id.tv_sponsor_name);
        mTvPacketType = (TextView) findViewById(R.id.tv_packet_type);
        tv_lingqutype = (TextView) findViewById(R.id.tv_lingqutype);
        iv_money_icon = (ImageView) findViewById(R.id.iv_money_icon);
    }

    /**
     * Splits the Settings value on commas and looks for an exact, case-sensitive match. For
     * example, a setting of "a1,b2" with ID "b2" gives true, while "b" gives false because only
     * whole entries match. The lookup is redone on every call, so changes to the setting show up
     * the next time a row is set up.
     */
    public static boolean containItemId(String ID) {
        String cation = Settings.getRedPacage();
        String[] temp = cation.split(",");
        boolean isredPacaged = false;
        for (int i = 0; i < temp.length; i++) {
            if (ID.equals(temp[i])) {
                isredPacaged = true;
                break;
            }
        }
        return isredPacaged;
    }

    /**
     * Three independent try blocks keep a failure in one step, such as a missing ID attribute,
     * from skipping the label and background steps after it.
     */
    @Override
    protected void onSetUpView() {
        String sponsorName = message.getStringAttribute("money_sponsor_name", "");
        String greetings = message.getStringAttribute("money_greeting", "");
        try {
            mTvGreeting.setText(greetings);
            mTvSponsorName.setText(sponsorName);
            String packetType = message.getStringAttribute("money_type_special", "");
            // Only the exact type "member" shows the exclusive-packet label. Every other value,
            // including an absent attribute, hides the label.
            if (!TextUtils.isEmpty(packetType) && TextUtils.equals(packetType, "member")) {
                mTvPacketType.setVisibility(VISIBLE);
                mTvPacketType.setText(R.string.exclusive_red_packet);
            } else {
                mTvPacketType.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getStringAttribute without a default throws when ID is missing, and the catch below
            // absorbs it. The stored type is the code RedPackageComingDialog writes after a claim
            // attempt.
            Message redmessage = DBHelper.getInstance(context).getCurrentMessage(message.getStringAttribute("ID"));
            if (redmessage != null) {
                // Maps the stored code to a label: "1" gives claimed, "2" gives all taken and "3"
                // gives expired. Any other code, or no record at all, falls back to the claim
                // prompt.
                switch (redmessage.getType()) {
                    case "1":
                        tv_lingqutype.setText("已领取");
                        break;
                    case "2":
                        tv_lingqutype.setText("已抢光");
                        break;
                    case "3":
                        tv_lingqutype.setText("已过期");
                        break;
                    default:
                        tv_lingqutype.setText("领取红包");
                        break;
                }
                iv_money_icon.setImageResource(R.drawable.em_red_packet_icon);
            } else {
                tv_lingqutype.setText("领取红包");
                iv_money_icon.setImageResource(R.drawable.em_red_packet_icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The background depends on direction and on whether the ID is in the Settings list. A
            // message with any other direction keeps the bubble background it already has.
            if (message.direct() == EMMessage.Direct.SEND) {
                if (containItemId(message.getStringAttribute("ID"))) {
                    bubbleLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.redpacket_send_bgclick));
                } else {
                    bubbleLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.em_red_packet_chatto_bg));
                }
            } else if (message.direct() == EMMessage.Direct.RECEIVE) {
                if (containItemId(message.getStringAttribute("ID"))) {
                    bubbleLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.redpacket_receiver_bgclick));
                } else {
                    bubbleLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.em_red_packet_chatfrom_bg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CREATE and INPROGRESS show the spinner. FAIL shows only the status view, SUCCESS hides both,
     * and any other status leaves them unchanged.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }

    }

    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
    }

    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }
}
