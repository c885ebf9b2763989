/*
 * Wraps a list result: `state` and `desc` strings and a `GuadanList` whose only field is a list of
 * `GuadanInfo` records, with field names matching the keys in the JSON sample kept beside the
 * fields. Each `GuadanInfo` is a flat set of identifiers, exchange names, amounts, prices, rates
 * and times, reached through getters and setters that do no checks. `GuadanList` and `GuadanInfo`
 * are non-static inner classes. A `GuadanInfo` therefore needs an enclosing `GuadanList`, which
 * needs an enclosing `GuadanListInfo`, and serializing a record writes those enclosing objects
 * too. The sample shows an empty result arriving as data holding an empty list, so callers should
 * handle both a null `data` and an empty list.
 */
package com.eltetia.api.data.guadan;

import java.io.Serializable;
import java.util.List;

public class GuadanListInfo implements Serializable {
    /**
     * `state` is a String, and the sample shows it arriving as quoted text, so it is compared with
     * `equals`, not as a number.
     */
    private String state;
    private String desc;
    private GuadanList data;
    //{"state":"0","desc":"系統成功","data":{"list":[]}}

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public GuadanList getData() {
        return data;
    }

    public void setData(GuadanList data) {
        this.data = data;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /*---------------------------------挂单列表信息---------------------------------*/
    public class GuadanList implements Serializable {
        /**
         * `getList` hands back this same list without copying, so sorting or removing entries
         * through it changes the stored data.
         */
        private List<GuadanInfo> list;

        public List<GuadanInfo> getList() {
            return list;
        }

        public void setList(List<GuadanInfo> list) {
            this.list = list;
        }

        public class GuadanInfo implements Serializable {
            /**
             * `id`, `pending_no` and `order_no` are separate String fields with no link between
             * them; setting one leaves the others untouched.
             */
            String id;

            String product_name;
            String pending_no;
            String order_no;

            String exchange_id;
            String exchange_code;
            String exchange_name;
            /**
             * `amount`, `pending_type`, `trade_type`, `failure_type`, `unit_trade_deposit` and
             * `status` are ints, so an unset value reads as 0 and cannot be told apart from a real
             * 0.
             */
            int amount;
            int pending_type;
            int trade_type;
            /**
             * `target_profit`, `stop_loss` and `pending_exchange_rate` are doubles, so they
             * default to 0.0 and carry binary floating-point rounding; for example, 0.1 is not
             * stored exactly.
             */
            double target_profit;
            double stop_loss;
            /**
             * `pending_time` and `dealing_time` are separate longs that both default to 0, and the
             * class neither orders nor compares them.
             */
            long pending_time;
            long dealing_time;
            double pending_exchange_rate;
            /**
             * `ticket_type` starts at -1 rather than 0, so a record whose setter was never called
             * reports -1, and a real 0 stays distinguishable. For example, a new record's
             * `getTicket_type()` returns -1, and after `setTicket_type(0)` it returns 0, so code
             * testing for an unset value should compare with -1.
             */
            int ticket_type = -1;
            int ticket_discount;
            int failure_type;
            int unit_trade_deposit;
            int status;
            String product_image;

            /**
             * The two price fields are Strings, unlike the double rates above, so they keep
             * whatever text was set and need parsing and a null check before any arithmetic.
             */
            String product_sell_price;
            String product_target_price;

            public String getProduct_target_price() {
                return product_target_price;
            }

            public void setProduct_target_price(String product_target_price) {
                this.product_target_price = product_target_price;
            }

            public String getProduct_sell_price() {
                return product_sell_price;
            }

            public void setProduct_sell_price(String product_sell_price) {
                this.product_sell_price = product_sell_price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getPending_no() {
                return pending_no;
            }

            public void setPending_no(String pending_no) {
                this.pending_no = pending_no;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getExchange_id() {
                return exchange_id;
            }

            public void setExchange_id(String exchange_id) {
                this.exchange_id = exchange_id;
            }

            public String getExchange_code() {
                return exchange_code;
            }

            public void setExchange_code(String exchange_code) {
                this.exchange_code = exchange_code;
            }

            public String getExchange_name() {
                return exchange_name;
            }

            public void setExchange_name(String exchange_name) {
                this.exchange_name = exchange_name;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getPending_type() {
                return pending_type;
            }

            public void setPending_type(int pending_type) {
                this.pending_type = pending_type;
            }

            public int getTrade_type() {
                return trade_type;
            }

            public void setTrade_type(int trade_type) {
                this.trade_type = trade_type;
            }

            public double getTarget_profit() {
                return target_profit;
            }

            public void setTarget_profit(double target_profit) {
                this.target_profit = target_profit;
            }

            public double getStop_loss() {
                return stop_loss;
            }

            public void setStop_loss(double stop_loss) {
                this.stop_loss = stop_loss;
            }

            public long getPending_time() {
                return pending_time;
            }

            public void setPending_time(long pending_time) {
                this.pending_time = pending_time;
            }

            public double getPending_exchange_rate() {
                return pending_exchange_rate;
            }

            public void setPending_exchange_rate(double pending_exchange_rate) {
                this.pending_exchange_rate = pending_exchange_rate;
            }

            public int getTicket_type() {
                return ticket_type;
            }

            public void setTicket_type(int ticket_type) {
                this.ticket_type = ticket_type;
            }

            public int getTicket_discount() {
                return ticket_discount;
            }

            public void setTicket_discount(int ticket_discount) {
                this.ticket_discount = ticket_discount;
            }

            public int getFailure_type() {
                return failure_type;
            }

            public void setFailure_type(int failure_type) {
                this.failure_type = failure_type;
            }

            public int getUnit_trade_deposit() {
                return unit_trade_deposit;
            }

            public void setUnit_trade_deposit(int unit_trade_deposit) {
                this.unit_trade_deposit = unit_trade_deposit;
            }

            public long getDealing_time() {
                return dealing_time;
            }

            public void setDealing_time(long dealing_time) {
                this.dealing_time = dealing_time;
            }

            public String getProduct_image() {
                return product_image;
            }

            public void setProduct_image(String product_image) {
                this.product_image = product_image;
            }
        }
    }
}
