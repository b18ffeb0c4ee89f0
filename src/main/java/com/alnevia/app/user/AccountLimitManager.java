/*
 * Keeps a list of account records as one JSON string under a single preferences key, and removes
 * records by age. addAccount and removeExpiredAccounts each read the whole list, change it in
 * memory and write the whole list back under that key. The stored string is the only state the two
 * methods share.
 */
package com.alnevia.app.user;

import android.content.Context;

import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.utils.SharedPreferencesHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stores the accounts that logged in on this device together with their local login time.
 */

public class AccountLimitManager {

    private static AccountLimitManager instance;
    private SharedPreferencesHelper helper;

    private AccountLimitManager(Context context) {
        helper = SharedPreferencesHelper.getDefaultHelper(context, "AccountLimit_");
    }

    /**
     * Creates one shared instance the first time it is called. The context passed on that first
     * call builds the preferences helper; contexts passed on later calls are ignored.
     */
    public static AccountLimitManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountLimitManager(context);
        }
        return instance;
    }

    public void addAccount(String account) {
        String accountListStr = helper.getValue("key_account_info");
        List<AccountLimitBean> list = CommonUtils.kGson.fromJson(accountListStr, new TypeToken<List<AccountLimitBean>>() {
        }.getType());
        // Gson yields null when nothing has been stored yet, so the first account starts a new
        // list.
        if (list == null) {
            list = new ArrayList<>();
        }
        AccountLimitBean bean = new AccountLimitBean();
        bean.setPhone(account);
        bean.setLocalLoginTime(System.currentTimeMillis());
        // The new bean carries the current time, so whether contains finds an earlier entry for
        // the same account depends on how the bean defines equality.
        if (!list.contains(bean)) {
            list.add(bean);
        }
        helper.putValue("key_account_info", CommonUtils.kGson.toJson(list));
    }

    public void removeExpiredAccounts() {
        String accountListStr = helper.getValue("key_account_info");
        List<AccountLimitBean> list = CommonUtils.kGson.fromJson(accountListStr, new TypeToken<List<AccountLimitBean>>() {
        }.getType());

        if (list != null && list.size() > 0) {
            Iterator<AccountLimitBean> ite = list.iterator();
            while (ite.hasNext()) {
                AccountLimitBean bean = ite.next();
                // Age is now minus the stored login time. For example, an entry that logged in
                // eleven days ago has an age of 950,400,000 ms, which is above the ten-day limit,
                // so it is dropped.
                long expiredTime = System.currentTimeMillis() - bean.getLocalLoginTime();
                // ten days in milliseconds
                if (expiredTime > 864000000L) {
                    ite.remove();
                }
            }
        }
        helper.putValue("key_account_info", CommonUtils.kGson.toJson(list));
    }
}
