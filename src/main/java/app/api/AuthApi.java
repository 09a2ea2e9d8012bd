package app.api;

import com.lemon.author.bean.Password;
import com.lemon.author.http.response.Account;
import com.lemon.author.http.response.BaseResp;
import com.lemon.author.http.response.OrderInfo;
import com.lemon.author.http.response.PayStatus;
import com.lemon.author.http.response.Product;
import com.lemon.author.http.response.UserInfo;

import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@Metadata(d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010%\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010$\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001J/\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00030\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0006\u0010\u0007J/\u0010\t\u001a\b\u0012\u0004\u0012\u00020\b0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\t\u0010\u0007J\u001f\u0010\u000b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\n0\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u000b\u0010\fJ/\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00030\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\r\u0010\u0007J/\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00030\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u000e\u0010\u0007J\u001f\u0010\u000f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\n0\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u000f\u0010\fJ\u001f\u0010\u0011\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00100\n0\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0011\u0010\fJ/\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00120\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0013\u0010\u0007J/\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00140\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0015\u0010\u0007J\u0019\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00160\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0017\u0010\fJ#\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u00030\u00052\b\b\u0001\u0010\u0019\u001a\u00020\u0018H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u0019\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00030\u0005H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u001c\u0010\fJ#\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u001e0\u00052\b\b\u0001\u0010\u0004\u001a\u00020\u001dH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u001f\u0010 J#\u0010!\u001a\b\u0012\u0004\u0012\u00020\u001e0\u00052\b\b\u0001\u0010\u0004\u001a\u00020\u001dH\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b!\u0010 JA\u0010#\u001a\u001a\u0012\u0016\u0012\u0014\u0012\u0004\u0012\u00020\u0003\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001d0\n0\"0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b#\u0010\u0007J/\u0010$\u001a\b\u0012\u0004\u0012\u00020\u001d0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b$\u0010\u0007J/\u0010%\u001a\b\u0012\u0004\u0012\u00020\u001e0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b%\u0010\u0007J/\u0010&\u001a\b\u0012\u0004\u0012\u00020\u001e0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b&\u0010\u0007J/\u0010'\u001a\b\u0012\u0004\u0012\u00020\u001e0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b'\u0010\u0007J/\u0010(\u001a\b\u0012\u0004\u0012\u00020\u001e0\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b(\u0010\u0007\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006)", d2 = {"Lxpn/vdf;",
        "", "", "", "params", "Lcom/lemon/author/http/response/BaseResp;", "yz",
        "(Ljava/util/Map;Lkotlin/coroutines/icp;)Ljava/lang/Object;", "Lcom/lemon/author/http/response/Account;", "ofe",
        "", "isb", "(Lkotlin/coroutines/icp;)Ljava/lang/Object;", "ebz", "zaj", "xpe",
        "Lcom/lemon/author/http/response/Product;", "zue", "Lcom/lemon/author/http/response/OrderInfo;", "icp",
        "Lcom/lemon/author/http/response/PayStatus;", "vdf", "Lcom/lemon/author/http/response/UserInfo;", "ttc",
        "Lokhttp3/tjq$icp;", "part", "zmz", "(Lokhttp3/tjq$icp;Lkotlin/coroutines/icp;)Ljava/lang/Object;", "sbx",
        "Lcom/lemon/author/bean/Password;", "", "bqk",
        "(Lcom/lemon/author/bean/Password;Lkotlin/coroutines/icp;)Ljava/lang/Object;", "ygb", "", "nev", "xld", "ylc",
        "egh", "xbp", "ngi", "Author-v1.0.0_officialRelease"}, k = 1, mv = {1, 9, 0})
public interface AuthApi {
  @POST("/auth/api/v1/secret/restore")
  @Nullable
  Object restoreSecret(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<String>> continuation);
  
  @POST("/auth/api/v1/secret/delete")
  @Nullable
  Object deleteSecret(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<String>> continuation);
  
  @POST("/auth/api/v1/password/delete")
  @Nullable
  Object deletePassword(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<Boolean>> continuation);
  
  @POST("/auth/api/v1/user/query")
  @Nullable
  Object queryUser(@NotNull Continuation<? super BaseResp<UserInfo>> continuation);
  
  @POST("/auth/api/v1/subscribe/product-list")
  @Nullable
  Object getProductList(@NotNull Continuation<? super BaseResp<List<Product>>> continuation);
  
  @POST("/auth/api/v1/subscribe/trade-pay")
  @Nullable
  Object tradePay(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<OrderInfo>> continuation);
  
  @POST("/auth/api/v1/login/revoke")
  @Nullable
  Object revokeLogin(@NotNull Continuation<? super BaseResp<String>> continuation);
  
  @POST("/auth/api/v1/subscribe/trade-status")
  @Nullable
  Object queryTradeStatus(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<PayStatus>> continuation);
  
  @POST("/auth/api/v1/register-login-wx")
  @Nullable
  Object registerLoginWx(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<String>> continuation);
  
  @Multipart
  @POST("/auth/api/v1/file/img-upload")
  @Nullable
  Object uploadImage(@Part @NotNull MultipartBody.Part part, @NotNull Continuation<? super BaseResp<String>> continuation);
  
  @POST("/auth/api/v1/app-password/save")
  @Nullable
  Object saveAppPassword(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<Boolean>> continuation);
  
  @POST("/auth/api/v1/app-password/verify")
  @Nullable
  Object verifyAppPassword(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<Boolean>> continuation);
  
  @POST("/auth/api/v1/app-password/delete")
  @Nullable
  Object deleteAppPassword(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<Boolean>> continuation);
  
  @POST("/auth/api/v1/secret/save")
  @Nullable
  Object saveSecret(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<Account>> continuation);
  
  @POST("/auth/api/v1/secret/list")
  @Nullable
  Object getSecretList(@NotNull Continuation<? super BaseResp<List<Account>>> continuation);
  
  @POST("/auth/api/v1/secret/recently-delete")
  @Nullable
  Object getRecentlyDeletedSecrets(@NotNull Continuation<? super BaseResp<List<Account>>> continuation);
  
  @POST("/auth/api/v1/password/update")
  @Nullable
  Object updatePassword(@NotNull @Body Password password, @NotNull Continuation<? super BaseResp<Boolean>> continuation);
  
  @POST("/auth/api/v1/password/save")
  @Nullable
  Object savePassword(@NotNull @Body Password password, @NotNull Continuation<? super BaseResp<Boolean>> continuation);
  
  @POST("/auth/api/v1/password/list")
  @Nullable
  Object getPasswordList(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<Map<String, List<Password>>>> continuation);
  
  @POST("/auth/api/v1/password/detail")
  @Nullable
  Object getPasswordDetail(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResp<Password>> continuation);
}
