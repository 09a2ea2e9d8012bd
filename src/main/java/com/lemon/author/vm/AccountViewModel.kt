/*
 * Exposes account, password, lock-password, login and payment operations to the UI. Most methods
 * launch a coroutine from scope() and pass their arguments to a same-package task function, which
 * reports back through the given DataCallback. Only queryAllAccount and queryUserInfo call the
 * repository themselves and write into the shared store() LiveData, and both apply the same
 * masking rule from AppPrefs.
 */
package com.lemon.author.vm

import android.net.Uri
import app.prefs.AppPrefs
import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.R
import com.lemon.author.bean.Password
import com.lemon.author.ext.secretKeyRegex
import com.lemon.author.ext.store
import com.lemon.author.ext.stringRes
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.OrderInfo
import com.lemon.author.http.response.Product
import com.lemon.author.vm.queryProductList as queryProductListTask
import kotlinx.coroutines.launch

class AccountViewModel : BaseViewModel() {
    fun verifyLockPassword(lockPassword: String, dataCallback: DataCallback<Boolean>) {
        scope().launch { verifyLockPasswordTask(dataCallback, this@AccountViewModel, lockPassword) }
    }

    fun queryAllAccount() {
        scope().launch {
            try {
                // needMask is set on the Account objects themselves, so the masking below changes
                // the elements that the repository returned.
                val list = repository.listAllAccounts().data.toMutableList()

                // Without a subscription only the first account stays unmasked
                if (!AppPrefs.isSubscribed) {
                    // For example, with three accounts and no subscription, needMask becomes
                    // false, true, true. If the subscription has also expired, all three become
                    // true.
                    list.forEachIndexed { index, account ->
                        account.needMask = index > 0 || AppPrefs.isSubscriptionExpired
                    }
                } else {
                    list.forEach { it.needMask = false }
                }

                // The list is replaced as a whole, so observers get one update. On failure the
                // stack trace is printed and the previous value stays.
                store().accountLiveData.value = list
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    fun deleteLockPassword(code: String, dataCallback: DataCallback<Boolean>) {
        // These argument lists do not match the member signatures, so each call resolves to a
        // package-level task function and not back to this method.
        scope().launch { deleteLockPassword(this@AccountViewModel, dataCallback, code) }
    }

    fun savePassword(password: Password, uri: Uri?, dataCallback: DataCallback<Boolean>) {
        scope().launch { savePasswordTask(dataCallback, uri, password, this@AccountViewModel); }
    }

    fun pay(productId: String, tradeMethod: String, dataCallback: DataCallback<OrderInfo?>) {
        // Here this is the CoroutineScope created by launch, while this@AccountViewModel is the
        // view model. saveAccount and revoke also pass the scope.
        scope().launch { pay(this, this@AccountViewModel, productId, tradeMethod, dataCallback); }
    }

    fun queryDeleteRecently(dataCallback: DataCallback<List<Account>?>) {
        scope().launch { queryDeleteRecently(this@AccountViewModel, dataCallback) }
    }

    fun saveLockPassword(
        oldCode: String? = null,
        lockPassword: String,
        dataCallback: DataCallback<Boolean>,
    ) {
        scope().launch { saveLockPasswordTask(dataCallback, this@AccountViewModel, oldCode, lockPassword) }
    }

    fun restore(secretId: String, dataCallback: DataCallback<Boolean>) {
        scope().launch { restore(dataCallback, secretId) }
    }

    fun saveAccount(
        account: Account,
        dataCallback: DataCallback<Account>,
        needSubscribeCallback: (() -> Unit)? = null,
    ) {
        // Checked before any coroutine starts. On a mismatch only a toast is shown, and
        // dataCallback and needSubscribeCallback are never called.
        if (!secretKeyRegex.matches(account.secretKey)) {
            ToastUtils.showShort(stringRes(R.string.wrong_secrect_key))
            return
        }
        scope().launch { saveAccount(this, dataCallback, account, needSubscribeCallback) }
    }

    fun queryProductList(dataCallback: DataCallback<List<Product>?>) {
        // The import alias is needed here. An unqualified queryProductList(dataCallback) would
        // resolve to this member and call itself.
        scope().launch { queryProductListTask(dataCallback) }
    }

    fun wxRegisterLogin(identityToken: String, dataCallback: DataCallback<String>) {
        scope().launch { wxRegisterLogin(this@AccountViewModel, identityToken, dataCallback) }
    }

    fun checkPay(orderNo: String, dataCallback: DataCallback<Boolean>) {
        scope().launch { checkPay(this@AccountViewModel, dataCallback, orderNo) }
    }

    fun refresh() {
        // The two calls run as separate coroutines, so their finishing order is not fixed. Both
        // apply the masking, so the masks match AppPrefs either way.
        queryAllAccount()
        queryUserInfo()
    }

    fun queryUserInfo() {
        scope().launch {
            try {
                val userInfo = repository.getUserInfo().data
                store().userInfo.value = userInfo
                AppPrefs.saveUserInfo(userInfo)
                // isSubscribed is read only after saveUserInfo, so the masking below uses the
                // prefs as they were just saved.
                val isSubscribed = AppPrefs.isSubscribed

                // The accounts are changed in place and the LiveData value is not reassigned, so
                // this step by itself does not notify observers. A null list is skipped.
                store().accountLiveData.value?.let { list ->
                    if (!isSubscribed) {
                        list.forEachIndexed { index, account ->
                            account.needMask = index > 0 || AppPrefs.isSubscriptionExpired
                        }
                    } else {
                        list.forEach { it.needMask = false }
                    }
                }
            } catch (throwable: Throwable) {
                // failures are ignored
            }
        }
    }

    fun passwordList(
        title: String? = null,
        category: String? = null,
        dataCallback: DataCallback<Map<String, List<Password>>?>,
    ) {
        scope().launch { loadPasswordList(this@AccountViewModel, category, title, dataCallback); }
    }

    fun revoke(dataCallback: DataCallback<Boolean>) {
        scope().launch { revoke(this, dataCallback); }
    }

    fun passwordDetail(id: String, dataCallback: DataCallback<Password?>) {
        scope().launch { loadPasswordDetail(this@AccountViewModel, id, dataCallback); }
    }

    fun deletePassword(id: String, dataCallback: DataCallback<Boolean>) {
        scope().launch { deletePassword(this@AccountViewModel, dataCallback, id); }
    }

    fun deleteAccount(
        account: Account,
        force: Boolean = false,
        dataCallback: DataCallback<Account?>,
    ) {
        scope().launch { deleteAccount(this@AccountViewModel, dataCallback, account, force) }
    }
}
