/*
 * Holds the signed-in account state for the login module and answers AccountProvider queries from
 * several SharedPreferences-backed stores, all opened once in the constructor. Logged-in status
 * depends only on whether UserInfoManager returns an auth cookie, and the phone answers come from
 * LoginPhoneStorage. clearLoginData is the logout path. It removes member, card, profile, cart,
 * app-wide and phone entries and drops the auth cookie from storage and from the WebView cookie
 * jar for both domains. It then cancels any pending login request, logs out of the Facebook SDK,
 * wipes the member zone cache, and finally notifies the app and posts a badge event.
 */
package com.torlanix.module.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.facebook.login.LoginManager;
import com.torlanix.MemberCardStorage;
import com.torlanix.TorlaNixApp;
import com.torlanix.UserInfoManager;
import com.torlanix.ad.AdIdentifier;
import com.torlanix.cart.storage.CartStorage;
import com.torlanix.data.ServerDomain;
import com.torlanix.event.SideBarMemberZoneBadgeEvent;
import com.torlanix.memberzone.v2.MemberZoneCache;
import com.torlanix.module.base.AppPreferences;
import com.torlanix.module.base.injection.AccountProvider;
import com.torlanix.module.base.preference.ShoppingCartPreferences.CartCountStorage;
import com.torlanix.module.login.manager.LoginRequestManager;
import com.torlanix.module.login.storage.LoginPhoneStorage;
import com.torlanix.sidebar.storage.MemberInfoStorage;

import de.greenrobot.event.EventBus;

public final class LoginSessionManager implements AccountProvider {

    public final SharedPreferences preferences;
	private CartStorage cartStorage;
    private CartCountStorage cartCountStorage;
    private MemberInfoStorage memberInfoStorage;
    private final UserInfoManager userInfoManager;
    private LoginPhoneStorage phoneStorage;

    /**
     * Every store is opened from the application context, so TorlaNixApp must have its context
     * ready before this is constructed.
     */
    public LoginSessionManager() {
        Context context = TorlaNixApp.getAppContext();
        this.preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        this.userInfoManager = UserInfoManager.getInstance(context);
        this.cartStorage = new CartStorage(context);
        this.cartCountStorage = new CartCountStorage(context);
        this.memberInfoStorage = new MemberInfoStorage(context);
        this.phoneStorage = new LoginPhoneStorage(context);
    }

    @Override
    public void notifyUserLoggedIn() {
        // EventBus routes events by type, so only subscribers that take a String receive this, and
        // they must match this exact text.
        EventBus.getDefault().post("onUserLoggedIn");
    }

    @Override
    public void clearLoginData() {
        SharedPreferences.Editor memberPrefs = this.memberInfoStorage.preferences.edit();
        memberPrefs.remove("com.login.member.typedef");
        memberPrefs.remove("com.login.member.fullname");
        memberPrefs.remove("com.login.member.gender");
        memberPrefs.remove("com.login.member.barcode");
        memberPrefs.remove("com.login.member.barcodetype");
        memberPrefs.apply();

        // A fresh MemberCardStorage may not have opened its preferences yet, so they are
        // initialised first to avoid calling edit() on null.
        MemberCardStorage memberCardStorage = new MemberCardStorage();
        if (memberCardStorage.preferences == null) {
            memberCardStorage.initPreferences();
        }
        SharedPreferences.Editor cardPrefs = memberCardStorage.preferences.edit();
        cardPrefs.remove("com.login.member.member.cardid");
        cardPrefs.apply();

        SharedPreferences.Editor loginPrefs = this.preferences.edit();
        loginPrefs.remove("com.torlanix.user.name");
        loginPrefs.remove("com.torlanix.user.pic");
        loginPrefs.apply();

        // The cart count is removed only when it is present, and it is written with commit(),
        // which blocks until stored, unlike the apply() calls around it.
        if (this.cartCountStorage.preferences.contains("shoppingCart.count")) {
            SharedPreferences.Editor cartCountPrefs = this.cartCountStorage.preferences.edit();
            cartCountPrefs.remove("shoppingCart.count");
            cartCountPrefs.commit();
        }
        // Clears every AppPreferences entry, not only login keys.
        new AppPreferences(TorlaNixApp.getAppContext()).preferences.edit().clear().apply();

        // Drop the stored auth cookie and overwrite it in the WebView as well
        this.userInfoManager.preferences.edit().remove("com.torlanix.cookie.auth").commit();
        CookieManager.getInstance().setCookie(ServerDomain.getWebDomain(), "AUTH" + AdIdentifier.getCookieSuffix());
        CookieManager.getInstance().setCookie(ServerDomain.getApiDomain(), "AUTH" + AdIdentifier.getCookieSuffix());

        // Empties the whole cart store synchronously, unlike the selective removals above.
        SharedPreferences.Editor cartPrefs = this.cartStorage.preferences.edit();
        cartPrefs.clear();
        cartPrefs.commit();
        // After these removals getCellPhone returns an empty string and getCountryCode falls back
        // to 886.
        this.phoneStorage.preferences.edit().remove("torlaNixCellPhone").apply();
        this.phoneStorage.preferences.edit().remove("com.torlanix.country.code").apply();

        LoginRequestManager requestManager = LoginRequestManager.getInstance();
        // Cancels an in-flight login request before the Facebook SDK session is logged out.
        if (requestManager.pendingRequest != null) {
            requestManager.pendingRequest.cancel();
        }
        LoginManager.getInstance().logOut();

        // Clear member zone cache
        MemberZoneCache.getPreferences().edit().clear().apply();
        // The delete() result is not checked, so a cache file that does not exist is not treated
        // as an error.
        MemberZoneCache.getCacheFile().delete();

        // The app-level logout hook and the badge event run last, after every store above has been
        // cleared.
        TorlaNixApp.getInstance().onLogout();

        EventBus.getDefault().post(new SideBarMemberZoneBadgeEvent());
    }

    @Override
    public String getLastLoginVersion() {
        // Returns "0" when no login version was ever stored.
        return this.preferences.getString("com.torlanix.module.login.last.login.version", "0");
    }

    @Override
    public Class<?> getWebLoginClass() {
        return ThirdpartyOAuthWebFragment.class;
    }

    @Override
    public boolean isLoggedIn() {
        // True whenever any auth cookie is held; the cookie is not validated with the server here.
        return this.userInfoManager.getAuthCookie() != null;
    }

    @Override
    public boolean hasCellPhone() {
        return this.phoneStorage.hasCellPhone();
    }

    @Override
    public boolean isCountryCodeSaved() {
        return this.phoneStorage.isCountryCodeSaved();
    }

    @Override
    public boolean isPhoneVerified() {
        return this.phoneStorage.isPhoneVerified();
    }

    @Override
    public String getCellPhone() {
        return this.phoneStorage.preferences.getString("torlaNixCellPhone", "");
    }

    @Override
    public String getCountryCode() {
        // Falls back to 886 when no country code is saved.
        return this.phoneStorage.preferences.getString("com.torlanix.country.code", "886");
    }
}
