/*
 * Turns each Continuation-taking AccountApi member into a suspend call that returns its BaseResp.
 * The tasks in this package call these on model.repository and read .data, and the tests call them
 * through AccountViewModel.repository. suspendCoroutineUninterceptedOrReturn hands the current
 * continuation to the member. The member either returns a value at once or returns the suspended
 * marker and resumes that continuation later, so each wrapper adds no thread switch of its own.
 */
package com.lemon.author.vm

import app.api.AccountApi
import com.lemon.author.bean.Password
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.BaseResp
import com.lemon.author.http.response.OrderInfo
import com.lemon.author.http.response.PayStatus
import com.lemon.author.http.response.Product
import com.lemon.author.http.response.UserInfo
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * AccountApi is Java, so Kotlin sees its methods as plain calls taking a Continuation. Each
 * extension below is the suspend form of the member with the same name; inside it the call with
 * the extra Continuation argument resolves to the member.
 */

suspend fun AccountApi.getUserInfo(): BaseResp<UserInfo> = suspendCoroutineUninterceptedOrReturn { getUserInfo(it) }

/**
 * Lists the accounts the server keeps as deleted; AccountActionsTest expects a deleted secret to
 * show up here and no longer in listAllAccounts.
 */
suspend fun AccountApi.listDeletedAccounts(): BaseResp<List<Account>> = suspendCoroutineUninterceptedOrReturn { listDeletedAccounts(it) }

suspend fun AccountApi.listAllAccounts(): BaseResp<List<Account>> = suspendCoroutineUninterceptedOrReturn { listAllAccounts(it) }

/**
 * Both filters may be null; the answer maps each string key to its list of passwords.
 */
suspend fun AccountApi.listPasswordsByCategory(type: String?, name: String?): BaseResp<Map<String, List<Password>>> =
    suspendCoroutineUninterceptedOrReturn { listPasswordsByCategory(type, name, it) }

/**
 * identityToken is null when the first lock password is set; saveLockPasswordTask passes its
 * oldCode here unchanged.
 */
suspend fun AccountApi.saveAppPassword(identityToken: String?, password: String): BaseResp<Boolean> =
    suspendCoroutineUninterceptedOrReturn { saveAppPassword(identityToken, password, it) }

/**
 * verifyLockPasswordTask reads only .data from this; a wrong password is expected to surface as a
 * thrown exception rather than a false value.
 */
suspend fun AccountApi.verifyAppPassword(password: String): BaseResp<Boolean> = suspendCoroutineUninterceptedOrReturn { verifyAppPassword(password, it) }

suspend fun AccountApi.deletePassword(id: String): BaseResp<Boolean> = suspendCoroutineUninterceptedOrReturn { deletePassword(id, it) }

suspend fun AccountApi.updatePassword(password: Password): BaseResp<Boolean> = suspendCoroutineUninterceptedOrReturn { updatePassword(password, it) }

suspend fun AccountApi.createPassword(password: Password): BaseResp<Boolean> = suspendCoroutineUninterceptedOrReturn { createPassword(password, it) }

/**
 * Takes the same secretId that deleteAccount takes and answers with a string rather than the
 * Account.
 */
suspend fun AccountApi.restoreAccount(secretId: String): BaseResp<String> = suspendCoroutineUninterceptedOrReturn { restoreAccount(secretId, it) }

suspend fun AccountApi.getPassword(id: String): BaseResp<Password> = suspendCoroutineUninterceptedOrReturn { getPassword(id, it) }

suspend fun AccountApi.addAccount(account: Account): BaseResp<Account> = suspendCoroutineUninterceptedOrReturn { addAccount(account, it) }

/**
 * savePasswordTask stores this answer's data as the password's imageUrl before creating or
 * updating it.
 */
suspend fun AccountApi.uploadImage(file: File): BaseResp<String> = suspendCoroutineUninterceptedOrReturn { uploadImage(file, it) }

suspend fun AccountApi.deleteAppPassword(identityToken: String): BaseResp<Boolean> = suspendCoroutineUninterceptedOrReturn { deleteAppPassword(identityToken, it) }

suspend fun AccountApi.deleteAccount(secretId: String, permanentlyDelete: Boolean): BaseResp<String> =
    suspendCoroutineUninterceptedOrReturn { deleteAccount(secretId, permanentlyDelete, it) }

suspend fun AccountApi.revokeLogin(): BaseResp<String> = suspendCoroutineUninterceptedOrReturn { revokeLogin(it) }

suspend fun AccountApi.registerLoginWx(code: String): BaseResp<String> = suspendCoroutineUninterceptedOrReturn { registerLoginWx(code, it) }

suspend fun AccountApi.getPayStatus(orderNo: String): BaseResp<PayStatus> = suspendCoroutineUninterceptedOrReturn { getPayStatus(orderNo, it) }

/**
 * The OrderInfo's fields are copied one by one into WeChat's PayReq by WXManager.pay, and its
 * order number is what getPayStatus takes.
 */
suspend fun AccountApi.createOrder(productId: String, tradeMethod: String): BaseResp<OrderInfo> =
    suspendCoroutineUninterceptedOrReturn { createOrder(productId, tradeMethod, it) }

suspend fun AccountApi.getProducts(): BaseResp<List<Product>> = suspendCoroutineUninterceptedOrReturn { getProducts(it) }
