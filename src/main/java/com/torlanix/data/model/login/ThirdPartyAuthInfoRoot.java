/*
 * Typed response envelope whose data holds a single third-party auth URL; success is checked
 * through the inherited isSuccess.
 */
package com.torlanix.data.model.login;

import com.torlanix.data.model.ApiResponse;

/**
 * The third-party auth info response.
 */
public class ThirdPartyAuthInfoRoot extends ApiResponse<ThirdPartyAuthInfoRoot.Data> {

    /** Holds the third-party auth URL. */
    public static final class Data {

        private String thirdPartyAuthUrl;

        public String getThirdPartyAuthUrl() {
            return this.thirdPartyAuthUrl;
        }
    }
}
