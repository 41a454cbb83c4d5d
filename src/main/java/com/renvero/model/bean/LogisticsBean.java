/*
 * Holds a shipment tracking reply: a code and the courier information, which sits directly at the
 * top level rather than under a response field. The courier information has a state, company,
 * number and a list of tracking steps. Each step pairs a context text with a time string, in the
 * order the list holds them.
 */
package com.renvero.model.bean;

import java.util.List;

/**
 * 物流信息bean
 */
public class LogisticsBean {

    private int code;
    private CourierInformationBean courier_information;

    public int getCode() {
        return code;
    }

    public CourierInformationBean getCourier_information() {
        return courier_information;
    }

    public static class CourierInformationBean {

        private String tracking_state;
        private String courier_company;
        private String courier_number;
        /**
         * trackings is null when absent, so iterate it only after a null check.
         */
        private List<TrackingsBean> trackings;

        public String getTracking_state() {
            return tracking_state;
        }

        public String getCourier_company() {
            return courier_company;
        }

        public String getCourier_number() {
            return courier_number;
        }

        public List<TrackingsBean> getTrackings() {
            return trackings;
        }

        public static class TrackingsBean {

            private String tracking_context;
            private String tracking_time;

            public String getTracking_context() {
                return tracking_context;
            }

            public String getTracking_time() {
                return tracking_time;
            }
        }
    }
}
