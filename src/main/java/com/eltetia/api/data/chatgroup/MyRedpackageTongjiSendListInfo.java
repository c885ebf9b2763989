/*
 * Holds a result made of `state` and `desc` strings plus a data object that carries three totals
 * and a list of per-item records. Values come in and out through plain getters and setters, with
 * no checks, parsing or defaults beyond Java's own: null for objects and 0 for numbers. Both
 * nested types are non-static inner classes. Each `ListSend` therefore belongs to a
 * `MyRedpackageTongjiSend`, which belongs to the outer object. Building them by hand needs
 * `outer.new MyRedpackageTongjiSend()` and then `inner.new ListSend()`, and serializing an inner
 * object writes its enclosing objects too.
 */
package com.eltetia.api.data.chatgroup;

import java.io.Serializable;
import java.util.ArrayList;

public class MyRedpackageTongjiSendListInfo implements Serializable {
    private MyRedpackageTongjiSend data;
    private String desc;
    /**
     * `state` is a String, not a number, so callers compare it with `equals`, not `==`, and must
     * allow for null when it was never set.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public MyRedpackageTongjiSend getData() {
        return data;
    }

    public void setData(MyRedpackageTongjiSend data) {
        this.data = data;
    }

    /*-------------------------红包total------------------------*/

    public class MyRedpackageTongjiSend implements Serializable {
        /**
         * The three totals are package-private Strings with no default, so code that needs
         * arithmetic on them must parse them and handle null first.
         */
        String sumIntegral;
        String sumCount;
        String sumCash;
        /**
         * `list` is public as well as exposed through `getList` and `setList`, and all of these
         * share one reference; the getter returns it without copying, so a caller that adds to or
         * clears the returned list changes this object.
         */
        public ArrayList<ListSend> list;

        public String getSumCash() {
            return sumCash;
        }

        public void setSumCash(String sumCash) {
            this.sumCash = sumCash;
        }

        public ArrayList<ListSend> getList() {
            return list;
        }

        public void setList(ArrayList<ListSend> list) {
            this.list = list;
        }

        public String getSumCount() {
            return sumCount;
        }

        public void setSumCount(String sumCount) {
            this.sumCount = sumCount;
        }

        public String getSumIntegral() {
            return sumIntegral;
        }

        public void setSumIntegral(String sumIntegral) {
            this.sumIntegral = sumIntegral;
        }

        /*-------------------------红包明细------------------------*/
        public class ListSend implements Serializable {
            /**
             * `user_name` is read and written through `getSenderName` and `setSenderName`, so the
             * accessor name does not match the field; anything that looks the field up by name
             * must use `user_name`.
             */
            String user_name;
            long start_time;
            int num;
            int have_get_count;
            int id;
            String redpacketNo;
            int type;
            int status;
            String params_as_string;
            double weight;


            /**
             * `receiveTimeAsString` and `typeAsString` are kept apart from `start_time` and
             * `type`, and nothing here derives one from the other; calling `setType` leaves
             * `typeAsString` unchanged, so the pair can disagree unless both are set.
             */
            String receiveTimeAsString;
            String typeAsString;

            public String getParams_as_string() {
                return params_as_string;
            }

            public void setParams_as_string(String params_as_string) {
                this.params_as_string = params_as_string;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getHave_get_count() {
                return have_get_count;
            }

            public void setHave_get_count(int have_get_count) {
                this.have_get_count = have_get_count;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }


            public String getTypeAsString() {
                return typeAsString;
            }

            public void setTypeAsString(String typeAsString) {
                this.typeAsString = typeAsString;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRedpacketNo() {
                return redpacketNo;
            }

            public void setRedpacketNo(String redpacketNo) {
                this.redpacketNo = redpacketNo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }


            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public String getSenderName() {
                return user_name;
            }

            public void setSenderName(String senderName) {
                this.user_name = senderName;
            }


            public String getReceiveTimeAsString() {
                return receiveTimeAsString;
            }

            public void setReceiveTimeAsString(String receiveTimeAsString) {
                this.receiveTimeAsString = receiveTimeAsString;
            }
        }
    }
}
