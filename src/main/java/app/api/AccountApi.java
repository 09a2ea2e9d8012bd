/*
 * Gives the rest of the app one entry point for the account server. Public methods forward to the
 * matching AuthApi call together with the caller's Kotlin Continuation, in the shape of a Kotlin
 * suspend function, and return whatever that call returns. Arguments are packed first: into a
 * key-value map built by HttpExt.toMapNotNull, into a multipart part for images, or passed whole
 * as a Password. The service is fetched from ApiClient through getApiService on every call, so
 * nothing here carries state between requests.
 */
package app.api;

import com.lemon.author.bean.Password;
import com.lemon.author.http.response.Account;
import com.lemon.author.http.response.BaseResp;
import com.lemon.author.http.response.OrderInfo;
import com.lemon.author.http.response.PayStatus;
import com.lemon.author.http.response.Product;
import com.lemon.author.http.response.UserInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.coroutines.Continuation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.http.ApiClient;
import app.http.HttpExt;

public final class AccountApi {

    /**
     * Shared instance that callers go through; the class has no other fields, so no data persists
     * here between calls.
     */
    @NonNull
    public final static AccountApi instance = new AccountApi();

    @Nullable
    public final Object getUserInfo(@NonNull Continuation<? super BaseResp<UserInfo>> continuation) {
        return this.getApiService().queryUser(continuation);
    }

    @Nullable
    public final Object listDeletedAccounts(@NonNull Continuation<? super BaseResp<List<Account>>> continuation) {
        // The method names here and the service's names differ (accounts vs secrets), so search by
        // the AuthApi name when tracing a request.
        return this.getApiService().getRecentlyDeletedSecrets(continuation);
    }

    @Nullable
    public final Object listAllAccounts(@NonNull Continuation<? super BaseResp<List<Account>>> continuation) {
        return this.getApiService().getSecretList(continuation);
    }

    @Nullable
    public final Object listPasswordsByCategory(@Nullable String type,
            @Nullable String name,
            @NonNull Continuation<? super BaseResp<Map<String, List<Password>>>> continuation) {
        // Both filters are optional. The response maps string keys to lists of Password objects
        // rather than returning one flat list.
        return this.getApiService().getPasswordList(HttpExt.toMapNotNull(
                TuplesKt.to("type", type),
                TuplesKt.to("name", name)
        ), continuation);
    }

    @Nullable
    public final Object saveAppPassword(@Nullable String identityToken,
            @NonNull String password,
            @NonNull Continuation<? super BaseResp<Boolean>> continuation) {
        // identityToken may be null here, unlike in deleteAppPassword, where it is required. The
        // password goes out as given, with no processing in this class.
        return this.getApiService().saveAppPassword(HttpExt.toMapNotNull(
                TuplesKt.to("identityToken", identityToken),
                TuplesKt.to("password", password)
        ), continuation);
    }

    @Nullable
    public final Object verifyAppPassword(@NonNull String password,
            @NonNull Continuation<? super BaseResp<Boolean>> continuation) {
        return this.getApiService().verifyAppPassword(HttpExt.toMapNotNull(
                TuplesKt.to("password", password)
        ), continuation);
    }

    @Nullable
    public final Object deletePassword(@NonNull String id,
            @NonNull Continuation<? super BaseResp<Boolean>> continuation) {
        return this.getApiService().deletePassword(HttpExt.toMapNotNull(
                TuplesKt.to("id", id)
        ), continuation);
    }

    @Nullable
    public final Object updatePassword(@NonNull Password password,
            @NonNull Continuation<? super BaseResp<Boolean>> continuation) {
        // updatePassword and createPassword send the Password object itself rather than a map, so
        // how its fields are encoded is decided by the service layer, not here.
        return this.getApiService().updatePassword(password, continuation);
    }

    @Nullable
    public final Object createPassword(@NonNull Password password,
            @NonNull Continuation<? super BaseResp<Boolean>> continuation) {
        return this.getApiService().savePassword(password, continuation);
    }

    @Nullable
    public final Object restoreAccount(@NonNull String secretId,
            @NonNull Continuation<? super BaseResp<String>> continuation) {
        // Accounts are identified by secretId here, in addAccount and in deleteAccount.
        return this.getApiService().restoreSecret(HttpExt.toMapNotNull(
                TuplesKt.to("secretId", secretId)
        ), continuation);
    }

    @Nullable
    public final Object getPassword(@NonNull String id,
            @NonNull Continuation<? super BaseResp<Password>> continuation) {
        return this.getApiService().getPasswordDetail(HttpExt.toMapNotNull(
                TuplesKt.to("id", id)
        ), continuation);
    }

    /**
     * Unlike the password calls, the Account is flattened into a map rather than sent whole, and
     * the reply carries an Account object.
     */
    @Nullable
    public final Object addAccount(@NonNull Account account,
            @NonNull Continuation<? super BaseResp<Account>> continuation) {
        // Every Account field goes into one flat map. A null iconUri is left out of the map.
        return this.getApiService().saveSecret(HttpExt.toMapNotNull(
                TuplesKt.to("secretId", account.getSecretId()),
                TuplesKt.to("secretKey", account.getSecretKey()),
                TuplesKt.to("backupCode", account.getBackupCode()),
                TuplesKt.to("algorithm", account.getAlgorithm()),
                TuplesKt.to("digits", account.getDigits()),
                TuplesKt.to("interval", account.getInterval()),
                TuplesKt.to("service", account.getService()),
                TuplesKt.to("account", account.getAccount()),
                TuplesKt.to("iconUri", account.getIconUri() == null ? null : account.getIconUri().toString())
        ), continuation);
    }

    @Nullable
    public final Object uploadImage(@NonNull File file,
            @NonNull Continuation<? super BaseResp<String>> continuation) {
        // The part is always labelled image/png, whatever the file's extension. OkHttp reads the
        // file when the body is written, so the file must still exist when the request runs.
        RequestBody reqBody = RequestBody.Companion.create(file,
                MediaType.Companion.get("image/png")
        );
        // The form field is named file and keeps only the local file's name, e.g. /cache/icon.png
        // is sent as icon.png.
        MultipartBody.Part body = MultipartBody.Part.Companion.createFormData(
                "file", file.getName(), reqBody
        );
        return this.getApiService().uploadImage(
                body, continuation
        );
    }

    /**
     * Default-argument bridge for deleteAccount: mask tells which arguments the caller left out.
     */
    public static Object deleteAccount$default(AccountApi accountApi,
            String secretId,
            boolean permanentlyDelete,
            Continuation continuation,
            int mask,
            Object obj) {
        // Bit 2 marks permanentlyDelete as not supplied. With mask 2, 2 & 2 = 2, so it becomes
        // false; with mask 0 or 1 the caller's value passes through unchanged.
        if ((mask & 2) != 0) {
            permanentlyDelete = false;
        }

        return accountApi.deleteAccount(secretId, permanentlyDelete, continuation);
    }

    @Nullable
    public final Object deleteAppPassword(@NonNull String identityToken,
            @NonNull Continuation<? super BaseResp<Boolean>> continuation) {
        return this.getApiService().deleteAppPassword(HttpExt.toMapNotNull(
                TuplesKt.to("identityToken", identityToken)
        ), continuation);
    }

    @Nullable
    public final Object deleteAccount(@NonNull String secretId,
            boolean permanentlyDelete,
            @NonNull Continuation<? super BaseResp<String>> continuation) {
        // Callers that go through the default bridge always send false.
        return this.getApiService().deleteSecret(HttpExt.toMapNotNull(
                TuplesKt.to("secretId", secretId),
                TuplesKt.to("permanentlyDelete", permanentlyDelete)
        ), continuation);
    }

    @Nullable
    public final Object revokeLogin(@NonNull Continuation<? super BaseResp<String>> continuation) {
        return this.getApiService().revokeLogin(continuation);
    }

    @Nullable
    public final Object registerLoginWx(@NonNull String code,
            @NonNull Continuation<? super BaseResp<String>> continuation) {
        // The parameter is named code but is sent under the identityToken key, the same key the
        // app-password calls use.
        return this.getApiService().registerLoginWx(HttpExt.toMapNotNull(
                TuplesKt.to("identityToken", code)
        ), continuation);
    }

    @Nullable
    public final Object getPayStatus(@NonNull String orderNo,
            @NonNull Continuation<? super BaseResp<PayStatus>> continuation) {
        return this.getApiService().queryTradeStatus(HttpExt.toMapNotNull(
                TuplesKt.to("orderNo", orderNo)
        ), continuation);
    }

    @Nullable
    public final Object createOrder(@NonNull String productId,
            @NonNull String tradeMethod,
            @NonNull Continuation<? super BaseResp<OrderInfo>> continuation) {
        // tradeMethod is passed through as a plain string; no check of allowed values happens
        // here.
        return this.getApiService().tradePay(HttpExt.toMapNotNull(
                TuplesKt.to("productId", productId),
                TuplesKt.to("tradeMethod", tradeMethod)
        ), continuation);
    }

    @Nullable
    public final Object getProducts(@NonNull Continuation<? super BaseResp<List<Product>>> continuation) {
        return this.getApiService().getProductList(continuation);
    }

    /**
     * Looked up from ApiClient on each call rather than kept in a field, so every request uses
     * whatever account server ApiClient returns at that moment.
     */
    public final AuthApi getApiService() {
        return ApiClient.INSTANCE.getAccountServer();
    }

}
