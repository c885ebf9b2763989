/*
 * Holds the pickup tickets offered for a trade. data wraps a list of tickets, each with an id and
 * name plus a select flag that can be toggled. Every level implements Serializable, so the whole
 * tree can go through Java serialization.
 */
package com.eltetia.api.data.trade;

import java.io.Serializable;
import java.util.List;

/**
 * 可用提货券 {data:{tickets:[TiHuoTickets]}}
 */
public class TihuoTicketInfo implements Serializable {

    private TiHuo data;

    public TiHuo getData() {
        return data;
    }

    public class TiHuo implements Serializable {
        private List<TiHuoTickets> tickets;

        public List<TiHuoTickets> getTickets() {
            return tickets;
        }

        public class TiHuoTickets implements Serializable {
            private String id;
            private String name;
            /**
             * The only mutable field in the tree, and it starts false unless set. setSelect
             * changes this instance in place, while id and name stay read-only.
             */
            private boolean select;// 界面用：是否选中

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
