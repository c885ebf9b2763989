/*
 * Holds one red packet's data as public mutable fields: sender and receiver ids, names and
 * avatars, amounts kept as strings, counts and status codes, group and chat info, and advertising
 * and sharing fields. It implements Parcelable so an instance can be passed between Android
 * components. writeToParcel flattens every field into a Parcel, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence. The two sides share
 * nothing but that fixed order, so they must be edited together. toString gives a readable dump of
 * the fields.
 */
package com.eltetia.groupchat.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 红包对象
 **/
public class RedPacketInfo implements Parcelable {

    /**
     * This is the first value written to and read from a Parcel, and it is the only field that
     * toString leaves out.
     */
    public String typeName = "";

    // 转出方
    public String fromUserId = "";
    // 转入方
    public String toUserId = "";
    // 转出方昵称
    public String fromNickName = "";
    // 转入方昵称
    public String toNickName = "";
    // 转出方头像
    public String fromAvatarUrl = "";
    // 转入方头像
    public String toAvatarUrl = "";

    // 发送金额
    public String redPacketAmount;
    // 发红包时的备注
    public String redPacketGreeting = "";
    // 支付密码
    public String payPwd = "";
    // 订单号
    public String redPacketId;
    // 发送时间
    public String date;
    // 金额
    public String totalMoney;
    // 红包消息字符串
    public String moneyMessage;
    // 分为总数
    public int totalCount;
    // 领取总数
    public int takenCount;
    // 订单状态
    public int status;
    // 交易单号
    public String tradeNo = "";
    // 传递方向
    public String messageDirect = "";
    // 消息类型
    public int itemType;
    // 聊天组id
    public String toGroupId = "";
    // 聊天类型
    public int chatType;
    // 红包类型
    public String redPacketType = "";
    // 群聊人数
    public int groupMemberCount;
    // 是不是最佳手气
    public boolean isBest = false;
    // 领取到的红包
    public String myAmount = "";
    // 红包剩余的时间
    public String timeLength = "";
    // 收取的红包金额
    public String takenMoney = "";
    // 最佳红包数
    public int bestCount = 0;
    // 专属红包对象
    public String specialUserId = "";
    /**
     * Like most string fields here, these default to empty, while redPacketAmount, redPacketId,
     * date, totalMoney and moneyMessage have no initializer and start as null.
     */
    public String specialNickname = "";
    public String specialAvatarUrl = "";
    // 广告1 链接
    public String bannerURL1st = "";
    // 广告2 链接
    public String bannerURL2nd = "";
    // 广告3 链接
    public String bannerURL3rd = "";
    // 广告 落地页
    public String landingPage = "";
    // 广告 logo
    public String logoURL = "";
    // 广告 主题名称
    public String ownerName = "";
    // 广告 主题背景色
    public String adBgColor = "#FFFFFF";
    // 接收/退还 时间
    public String transferTime = "";
    // 分享消息
    public String shareMsg = "";
    public String shareUrl = "";
    // 营销活动码
    public String campaignCode = "";//默认值
    // 是不是播放音乐
    public boolean isPlaySound;
    // 领取状态
    public int recordHeadStatus = -1;



    /**
     * Leaves every field at its declared default: strings empty or null as written, ints 0 except
     * recordHeadStatus at -1, booleans false and adBgColor white.
     */
    public RedPacketInfo() {
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, starting at fromUserId, and wraps strings in
        // single quotes, so a null redPacketAmount prints as redPacketAmount='null'.
        return "RedPacketInfo{" +
                "fromUserId='" + fromUserId + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", fromNickName='" + fromNickName + '\'' +
                ", toNickName='" + toNickName + '\'' +
                ", fromAvatarUrl='" + fromAvatarUrl + '\'' +
                ", toAvatarUrl='" + toAvatarUrl + '\'' +
                ", redPacketAmount='" + redPacketAmount + '\'' +
                ", redPacketGreeting='" + redPacketGreeting + '\'' +
                ", payPwd='" + payPwd + '\'' +
                ", redPacketId='" + redPacketId + '\'' +
                ", date='" + date + '\'' +
                ", totalMoney='" + totalMoney + '\'' +
                ", moneyMessage='" + moneyMessage + '\'' +
                ", totalCount=" + totalCount +
                ", takenCount=" + takenCount +
                ", status=" + status +
                ", tradeNo='" + tradeNo + '\'' +
                ", messageDirect='" + messageDirect + '\'' +
                ", itemType=" + itemType +
                ", toGroupId='" + toGroupId + '\'' +
                ", chatType=" + chatType +
                ", redPacketType='" + redPacketType + '\'' +
                ", groupMemberCount=" + groupMemberCount +
                ", isBest=" + isBest +
                ", myAmount='" + myAmount + '\'' +
                ", timeLength='" + timeLength + '\'' +
                ", takenMoney='" + takenMoney + '\'' +
                ", bestCount=" + bestCount +
                ", specialUserId='" + specialUserId + '\'' +
                ", specialNickname='" + specialNickname + '\'' +
                ", specialAvatarUrl='" + specialAvatarUrl + '\'' +
                ", bannerURL1st='" + bannerURL1st + '\'' +
                ", bannerURL2nd='" + bannerURL2nd + '\'' +
                ", bannerURL3rd='" + bannerURL3rd + '\'' +
                ", landingPage='" + landingPage + '\'' +
                ", logoURL='" + logoURL + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", adBgColor='" + adBgColor + '\'' +
                ", transferTime='" + transferTime + '\'' +
                ", shareMsg='" + shareMsg + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", campaignCode='" + campaignCode + '\'' +
                ", isPlaySound=" + isPlaySound +
                ", recordHeadStatus=" + recordHeadStatus +
                '}';
    }




    /**
     * A Parcel stores no field names, so these reads must match writeToParcel value for value. If
     * one field is added, removed or moved on only one side, every later value shifts, for example
     * a string read where an int was written. Because field initializers run before this body,
     * every declared default is replaced by the parcel value, including a null string.
     */
    protected RedPacketInfo(Parcel in) {
        typeName = in.readString();
        fromUserId = in.readString();
        toUserId = in.readString();
        fromNickName = in.readString();
        toNickName = in.readString();
        fromAvatarUrl = in.readString();
        toAvatarUrl = in.readString();
        redPacketAmount = in.readString();
        redPacketGreeting = in.readString();
        payPwd = in.readString();
        redPacketId = in.readString();
        date = in.readString();
        totalMoney = in.readString();
        moneyMessage = in.readString();
        // These three ints come in the same order they are written: totalCount, takenCount, then
        // status.
        totalCount = in.readInt();
        takenCount = in.readInt();
        status = in.readInt();
        tradeNo = in.readString();
        messageDirect = in.readString();
        itemType = in.readInt();
        toGroupId = in.readString();
        chatType = in.readInt();
        redPacketType = in.readString();
        groupMemberCount = in.readInt();
        // Booleans travel as a single byte: true is written as 1 and false as 0, and any nonzero
        // byte reads back as true.
        isBest = in.readByte() != 0;
        myAmount = in.readString();
        timeLength = in.readString();
        takenMoney = in.readString();
        bestCount = in.readInt();
        specialUserId = in.readString();
        specialNickname = in.readString();
        specialAvatarUrl = in.readString();
        bannerURL1st = in.readString();
        bannerURL2nd = in.readString();
        bannerURL3rd = in.readString();
        landingPage = in.readString();
        logoURL = in.readString();
        ownerName = in.readString();
        adBgColor = in.readString();
        transferTime = in.readString();
        shareMsg = in.readString();
        shareUrl = in.readString();
        campaignCode = in.readString();
        isPlaySound = in.readByte() != 0;
        // This is the last value, so the reader must stop here to stay aligned with data written
        // after this object.
        recordHeadStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        // Only strings, ints and bytes are written, with no file descriptors, so no content flags
        // are needed.
        return 0;
    }

    /**
     * The flags argument is not used; each field is written exactly once, in the sequence the
     * Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeString(fromUserId);
        dest.writeString(toUserId);
        dest.writeString(fromNickName);
        dest.writeString(toNickName);
        dest.writeString(fromAvatarUrl);
        dest.writeString(toAvatarUrl);
        dest.writeString(redPacketAmount);
        dest.writeString(redPacketGreeting);
        dest.writeString(payPwd);
        dest.writeString(redPacketId);
        dest.writeString(date);
        dest.writeString(totalMoney);
        dest.writeString(moneyMessage);
        dest.writeInt(totalCount);
        dest.writeInt(takenCount);
        dest.writeInt(status);
        dest.writeString(tradeNo);
        dest.writeString(messageDirect);
        dest.writeInt(itemType);
        dest.writeString(toGroupId);
        dest.writeInt(chatType);
        dest.writeString(redPacketType);
        dest.writeInt(groupMemberCount);
        // Encoded as 1 or 0 to match the readByte() != 0 check on the reading side.
        dest.writeByte((byte) (isBest ? 1 : 0));
        dest.writeString(myAmount);
        dest.writeString(timeLength);
        dest.writeString(takenMoney);
        dest.writeInt(bestCount);
        dest.writeString(specialUserId);
        dest.writeString(specialNickname);
        dest.writeString(specialAvatarUrl);
        dest.writeString(bannerURL1st);
        dest.writeString(bannerURL2nd);
        dest.writeString(bannerURL3rd);
        dest.writeString(landingPage);
        dest.writeString(logoURL);
        dest.writeString(ownerName);
        dest.writeString(adBgColor);
        dest.writeString(transferTime);
        dest.writeString(shareMsg);
        dest.writeString(shareUrl);
        dest.writeString(campaignCode);
        // Same byte encoding as isBest, placed just before the final int.
        dest.writeByte((byte) (isPlaySound ? 1 : 0));
        dest.writeInt(recordHeadStatus);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances, such as those put
     * into Intent extras. createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Parcel fills in when
            // it reads a typed array.
            return new RedPacketInfo[size];
        }
    };
}
