// Stand-in for Google App Indexing (com.google.android.gms.appindexing): only the members this app calls.
package com.google.android.gms.appindexing;

public final class Action extends Thing {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    final String mType;
    final String mStatus;

    Action(String type, Thing object, String status) {
        super(object == null ? null : object.mName, object == null ? null : object.mUrl);
        mType = type;
        mStatus = status;
    }

    public static final class Builder {
        private final String mType;
        private Thing mObject;
        private String mStatus;

        public Builder(String actionType) {
            mType = actionType;
        }

        public Builder setObject(Thing object) {
            mObject = object;
            return this;
        }

        public Builder setActionStatus(String status) {
            mStatus = status;
            return this;
        }

        public Action build() {
            return new Action(mType, mObject, mStatus);
        }
    }
}
