/*
 * Unlike the other replies, this one has setters so it can be built by hand. GetRedPackageInfo is
 * a non-static inner class, so creating it needs an outer instance: outer.new GetRedPackageInfo().
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;

/**
 * 抢红包的结果: {data:{redpacketNo}}; 也由界面拼出后传给红包详情页
 */
public class GetChatGroupRedPackageInfo implements Serializable {
    private GetRedPackageInfo data;

    public GetRedPackageInfo getData() {
        return data;
    }

    public void setData(GetRedPackageInfo data) {
        this.data = data;
    }

    public class GetRedPackageInfo implements Serializable {
        private String redpacketNo;

        public String getRedpacketNo() {
            return redpacketNo;
        }

        public void setRedpacketNo(String redpacketNo) {
            this.redpacketNo = redpacketNo;
        }
    }
}
