/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, where each method maps to one
 * server route and Retrofit builds the implementation from the annotations. Nearly every route is
 * a POST under the shared version prefix, sending either URL-encoded form fields or multipart
 * parts. Each method returns an unexecuted Call of raw ResponseBody, so nothing is sent until the
 * caller runs it with execute or enqueue, and the caller parses the body itself. Some routes have
 * two overloads that differ only by one extra field or by taking a free-form field map. Paths
 * carry no leading slash, so they resolve relative to the base URL.
 */
package com.ta.news.utils

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Must stay an interface with only abstract methods, because Retrofit generates the implementation
 * by reading each method's annotations at runtime; a method without an HTTP annotation makes
 * creating the service or calling it fail.
 */
interface API {

    /**
     * Holds the path prefix shared by the route annotations below.
     */
    companion object {
        /**
         * Has to be const, because annotation arguments must be compile-time constants and every
         * path string below interpolates it. Changing this one value moves all routes that use it;
         * getRemoteData does not use it.
         */
        const val version = "api/v1"
    }

    /**
     * Form-encoded: the parameter values are sent in the request body under the field names in the
     * annotations, not under the Kotlin parameter names.
     */
    @FormUrlEncoded
    @POST("$version/sendOtp")
    fun sendOtp(
        @Field("countryCode") countryCode: String,
        @Field("mobileNo") mobileNo: String
    ): Call<ResponseBody>

    /**
     * The server field names are fixed by the annotations, so renaming a parameter is harmless,
     * but changing an annotation string changes what the server receives. The nullable value field
     * is left out of the form when null, because Retrofit skips null field values; the other
     * fields are non-null and are always sent.
     */
    @FormUrlEncoded
    @POST("$version/loginRegister")
    fun register(
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("email") email: String,
        @Field("countryCode") countryCode: String,
        @Field("mobileNo") mobileNo: String,
        @Field("address") address: String,
        @Field("stateId") stateId: Int,
        @Field("districtId") districtId: Int,
        @Field("talukaId") talukaId: Int,
        @Field("villageId") villageId: Int,
        @Field("deviceToken") deviceToken: String,
        @Field("deviceType") deviceType: Int,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("googleAddress") googleAddress: String,
        @Field("version") version: Int,
        @Field("referralId") referralId: String,
        @Field("value") value: String?
    ): Call<ResponseBody>

    /**
     * Takes only the language code and posts it to the getLanguageString route.
     */
    @FormUrlEncoded
    @POST("$version/getLanguageString")
    fun getLanguageString(@Field("languageCode") languageCode: String): Call<ResponseBody>

    /**
     * All three values travel as strings, so the caller converts them before calling.
     */
    @FormUrlEncoded
    @POST("$version/verifyOtp")
    fun verifyOtp(
        @Field("otp") otp: String,
        @Field("sessionId") sessionId: String,
        @Field("type") type: String
    ): Call<ResponseBody>

    /**
     * Sends whatever keys the caller puts in the map as form fields, so the request shape is set
     * by the caller and not by this declaration.
     */
    @FormUrlEncoded
    @POST("$version/splashScreen")
    fun splashScreen(@FieldMap fields: HashMap<String, String>): Call<ResponseBody>

    /**
     * Has no path in the POST annotation, so the target comes from the url argument: an absolute
     * URL replaces the base URL, and a relative one resolves against it. The secure value is the
     * only form field sent.
     */
    @FormUrlEncoded
    @POST
    fun getRemoteData(@Url url: String, @Field("secure") secure: String): Call<ResponseBody>

    /**
     * userId is a String but profileUserId is an Int, so the caller must convert each one to its
     * own declared type.
     */
    @FormUrlEncoded
    @POST("$version/getUserProfilePost")
    fun getUserPost(
        @Field("userId") userId: String,
        @Field("profileUserId") profileUserId: Int,
        @Field("languageCode") languageCode: String,
        @Field("page") page: Int
    ): Call<ResponseBody>

    /**
     * Like splashScreen, the whole form comes from the caller's map.
     */
    @FormUrlEncoded
    @POST("$version/apiLog")
    fun sendLogs(@FieldMap fields: HashMap<String, String>): Call<ResponseBody>

    /**
     * Together with getDistrict, getTaluka and getVillage, this makes up a chain: each call is
     * narrowed by the id picked from the previous level's response, and register and updateProfile
     * later send the four chosen ids.
     */
    @FormUrlEncoded
    @POST("$version/getState")
    fun getState(@Field("userId") userId: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getDistrict")
    fun getDistrict(@Field("userId") userId: String, @Field("stateId") stateId: Int): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getTaluka")
    fun getTaluka(@Field("userId") userId: String, @Field("districtId") districtId: Int): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getVillage")
    fun getVillage(@Field("userId") userId: String, @Field("talukaId") talukaId: Int): Call<ResponseBody>

    /**
     * Typed form of the getPost route; the overload below posts to the same path with
     * caller-chosen fields.
     */
    @FormUrlEncoded
    @POST("$version/getPost")
    fun getPost(
        @Field("page") page: Int,
        @Field("userId") userId: String,
        @Field("postId") postId: Int,
        @Field("deviceType") deviceType: Int,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    /**
     * Kotlin picks this overload because the argument is a single map; the server sees the same
     * route as the typed version.
     */
    @FormUrlEncoded
    @POST("$version/getPost")
    fun getPost(@FieldMap fields: HashMap<String, String>): Call<ResponseBody>

    /**
     * Posts to the getPost route too, but sends only userId and parentId, without page, postId,
     * deviceType or languageCode.
     */
    @FormUrlEncoded
    @POST("$version/getPost")
    fun getContent(
        @Field("userId") userId: String,
        @Field("parentId") parentId: String
    ): Call<ResponseBody>

    /**
     * Mixes two encodings: userId goes in the form body and page goes in the URL query string, so
     * the server has to read page from the query.
     */
    @FormUrlEncoded
    @POST("$version/getFarm")
    fun getFarm(@Field("userId") userId: String,@Query("page") page: String): Call<ResponseBody>

    /**
     * Takes the record id as a String and sends nothing else.
     */
    @FormUrlEncoded
    @POST("$version/incomeExpenseDelete")
    fun incomeExpenseDelete(@Field("id") id: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/farmDelete")
    fun farmDelete(@Field("id") id: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getFields")
    fun getFields(@Field("userId") userId: String, @Field("categoryId") categoryId: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getCommodityName")
    fun commodityName(@Field("userId") userId: String, @Field("stateId") stateId: Int): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getCommodityPrice")
    fun commodityPrice(@Field("userId") userId: String, @Field("commodityId") commodityId: String): Call<ResponseBody>

    /**
     * Like getFarm, userId and farmId go in the body while page is appended as a query parameter.
     */
    @FormUrlEncoded
    @POST("$version/getIncomeExpense")
    fun getIncomeExpense(@Field("userId") userId: String, @Field("farmId") farmId: String,@Query("page") page: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getPostDetailsByUniqueId")
    fun getPostDetailsByUniqueId(@Field("uniqueId") uniqueId: String): Call<ResponseBody>

    /**
     * The only GET here. It takes no parameters and is not form-encoded, because a form-encoded
     * method must declare at least one field.
     */
    @GET("$version/getReferral")
    fun getReferral(): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/refreshToken")
    fun refreshToken(@Field("userId") userId: String): Call<ResponseBody>

    /**
     * The image part must be built by the caller with its own form name, file name and media type.
     * userId is a named part whose content type comes from the RequestBody the caller creates.
     */
    @Multipart
    @POST("$version/profileImageUpload")
    fun profileImageUpload(@Part image: MultipartBody.Part, @Part("userId") userId: RequestBody): Call<ResponseBody>

    /**
     * Sends the same profile and location fields as register, keyed by userId, without the device,
     * coordinate or referral data.
     */
    @FormUrlEncoded
    @POST("$version/updateProfile")
    fun updateProfile(
        @Field("userId") userId: String,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("email") email: String,
        @Field("address") address: String,
        @Field("stateId") stateId: Int,
        @Field("districtId") districtId: Int,
        @Field("talukaId") talukaId: Int,
        @Field("villageId") villageId: Int
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getPage")
    fun getPage(@Field("userId") userId: String, @Field("pageName") pageName: String): Call<ResponseBody>

    /**
     * getComments and addComment both carry postId and languageCode. addComment also needs
     * postUserId and the commenter's display name, and passes a notification flag as an Int.
     */
    @FormUrlEncoded
    @POST("$version/getComment")
    fun getComments(
        @Field("userId") userId: String,
        @Field("postId") postId: Int,
        @Field("languageCode") languageCode: String,
        @Field("page") page: Int
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/addComment")
    fun addComment(
        @Field("userId") userId: String,
        @Field("postId") postId: Int,
        @Field("languageCode") languageCode: String,
        @Field("postUserId") postUserId: Int,
        @Field("comment") comment: String,
        @Field("commentUserName") commentUserName: String,
        @Field("notification") notification: Int
    ): Call<ResponseBody>

    /**
     * Finds a profile by phone, using the same countryCode and mobileNo pair as sendOtp.
     */
    @FormUrlEncoded
    @POST("$version/profileByMobile")
    fun getProfileByMobile(
        @Field("countryCode") countryCode: String,
        @Field("mobileNo") mobileNo: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/profileById")
    fun profileById(
        @Field("userId") userId: String,
        @Field("profileUserId") profileUserId: Int
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/homeScreen")
    fun homeScreen(@Field("userId") userId: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/addContactRequest")
    fun contactRequest(@Field("userId") userId: String, @Field("message") message: String): Call<ResponseBody>

    /**
     * Multipart instead of form-encoded: every value is a RequestBody the caller wraps, so numbers
     * and coordinates have to be converted to text bodies first. Three parameter names (newsTitle,
     * newsDetails, approxPrice) differ from their part names title, details and price, and the
     * server only sees the part names.
     */
    @Multipart
    @POST("$version/addPost")
    fun addPost(
        @Part("userId") userId: RequestBody,
        @Part("categoryId") categoryId: RequestBody,
        @Part("title") newsTitle: RequestBody,
        @Part("details") newsDetails: RequestBody,
        @Part("price") approxPrice: RequestBody,
        @Part("languageCode") languageCode: RequestBody,
        @Part("stateId") stateId: RequestBody,
        @Part("districtId") districtId: RequestBody,
        @Part("talukaId") talukaId: RequestBody,
        @Part("villageId") villageId: RequestBody,
        @Part("type") type: RequestBody,
        @Part("allowComment") allowComment: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part("googleAddress") googleAddress: RequestBody
    ): Call<ResponseBody>

    /**
     * Same parts as addPost plus a leading postId, so code building one request can build the
     * other by adding that part.
     */
    @Multipart
    @POST("$version/updatePost")
    fun updatePost(
        @Part("postId") postId: RequestBody,
        @Part("userId") userId: RequestBody,
        @Part("categoryId") categoryId: RequestBody,
        @Part("title") newsTitle: RequestBody,
        @Part("details") newsDetails: RequestBody,
        @Part("price") approxPrice: RequestBody,
        @Part("languageCode") languageCode: RequestBody,
        @Part("stateId") stateId: RequestBody,
        @Part("districtId") districtId: RequestBody,
        @Part("talukaId") talukaId: RequestBody,
        @Part("villageId") villageId: RequestBody,
        @Part("type") type: RequestBody,
        @Part("allowComment") allowComment: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part("googleAddress") googleAddress: RequestBody
    ): Call<ResponseBody>

    /**
     * isPartner is sent as an Int while the partner details go as strings, so the caller still has
     * to fill the partner fields when there is no partner; they are non-null String parameters.
     */
    @FormUrlEncoded
    @POST("$version/addFarm")
    fun addFarm(
        @Field("userId") userId: String,
        @Field("name") name: String,
        @Field("isPartner") isAddPartner: Int,
        @Field("vigha") vigha: String,
        @Field("partnerName") partnerName: String,
        @Field("partnerMobileNo") partnerMobileNo: String,
        @Field("percentPart") percentPart: String,
        @Field("otherCondition") otherCondition: String
    ): Call<ResponseBody>

    /**
     * Same fields as addFarm, with the record id added in front.
     */
    @FormUrlEncoded
    @POST("$version/updateFarm")
    fun updateFarm(
        @Field("id") id: String,
        @Field("userId") userId: String,
        @Field("name") name: String,
        @Field("isPartner") isAddPartner: Int,
        @Field("vigha") vigha: String,
        @Field("partnerName") partnerName: String,
        @Field("partnerMobileNo") partnerMobileNo: String,
        @Field("percentPart") percentPart: String,
        @Field("otherCondition") otherCondition: String
    ): Call<ResponseBody>

    /**
     * Typed form of the getQuestion route; the map overload below hits the same path.
     */
    @FormUrlEncoded
    @POST("$version/getQuestion")
    fun getQuestion(
        @Field("userId") userId: String,
        @Field("page") page: Int,
        @Field("questionId") questionId: Int,
        @Field("deviceType") deviceType: Int,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    /**
     * Sends caller-built fields to getQuestion, just as the map overload of getPost does.
     */
    @FormUrlEncoded
    @POST("$version/getQuestion")
    fun getQuestion(@FieldMap fields: HashMap<String, String>): Call<ResponseBody>

    /**
     * Sends one image part and one thumb part per call, so several media files take several calls.
     * The caller's sync part goes alongside them.
     */
    @Multipart
    @POST("$version/addPostMedia")
    fun uploadImages(
        @Part("postId") postId: RequestBody,
        @Part("languageCode") languageCode: RequestBody,
        @Part("sync") sync: RequestBody,
        @Part images: MultipartBody.Part,
        @Part thumb: MultipartBody.Part
    ): Call<ResponseBody>

    /**
     * images and thumb are lists; Retrofit adds one part per element, so an empty list adds no
     * parts for that parameter.
     */
    @Multipart
    @POST("$version/updateQuestion")
    fun updateQuestion(
        @Part("questionId") questionId: RequestBody,
        @Part("userId") userId: RequestBody,
        @Part("categoryId") categoryId: RequestBody,
        @Part("tagsId") tagsId: RequestBody,
        @Part("question") question: RequestBody,
        @Part("languageCode") languageCode: RequestBody,
        @Part images: ArrayList<MultipartBody.Part>,
        @Part thumb: ArrayList<MultipartBody.Part>
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getQuestionCategory")
    fun quesCategory(@FieldMap fields: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getCategory")
    fun getPostCategory(@FieldMap fields: HashMap<String, String>): Call<ResponseBody>

    /**
     * Identifies the media by mediaId and also sends the owning postId and the acting userId.
     */
    @FormUrlEncoded
    @POST("$version/deletePostMedia")
    fun deletePostMedia(
        @Field("userId") userId: String,
        @Field("mediaId") mediaId: Int,
        @Field("postId") postId: Int,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    /**
     * questionUserId and answerUserName go along with the answer text, much as postUserId and the
     * user name go with addComment.
     */
    @FormUrlEncoded
    @POST("$version/addAnswer")
    fun addAnswer(
        @Field("userId") userId: String,
        @Field("questionUserId") questionUserId: Int,
        @Field("answerUserName") answerUserName: String,
        @Field("questionId") questionId: Int,
        @Field("answer") answer: String,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    /**
     * Unlike getComments, page and questionId are Strings here, so the caller formats them before
     * calling.
     */
    @FormUrlEncoded
    @POST("$version/getAnswer")
    fun getAnswer(
        @Field("userId") userId: String,
        @Field("questionId") questionId: String,
        @Field("page") page: String,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/commentDelete")
    fun commentDelete(
        @Field("userId") userId: String,
        @Field("commentId") commentId: Int,
        @Field("languageCode") languageCode: String,
        @Field("postId") postId: Int
    ): Call<ResponseBody>

    /**
     * questionId is a String here, while commentDelete sends postId as an Int.
     */
    @FormUrlEncoded
    @POST("$version/answerDelete")
    fun answerDelete(
        @Field("userId") userId: String,
        @Field("answerId") answerId: Int,
        @Field("questionId") questionId: String,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    /**
     * Sends notificationStatus and allowComment together as Ints, so one call sets both values.
     */
    @FormUrlEncoded
    @POST("$version/commentStatus")
    fun changeStatus(
        @Field("userId") userId: String,
        @Field("postId") postId: Int,
        @Field("languageCode") languageCode: String,
        @Field("notificationStatus") notificationStatus: Int,
        @Field("allowComment") allowComment: Int
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/postHistory")
    fun postHistory(
        @Field("userId") userId: String,
        @Field("languageCode") languageCode: String,
        @Field("page") page: Int
    ): Call<ResponseBody>

    /**
     * The same paging idea as postHistory, but page is a String and the parameter order differs.
     */
    @FormUrlEncoded
    @POST("$version/questionHistory")
    fun questionHistory(
        @Field("userId") userId: String,
        @Field("page") page: String,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    /**
     * addQuestionUserAllowed and addPostUserAllowed take the same two fields and differ only in
     * their route.
     */
    @FormUrlEncoded
    @POST("$version/addQuestionUserAllowed")
    fun addQuestionUserAllowed(
        @Field("userId") userId: String,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/addPostUserAllowed")
    fun addPostUserAllowed(
        @Field("userId") userId: String,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    /**
     * Like updateQuestion without questionId; the image and thumb lists may each hold zero or more
     * parts.
     */
    @Multipart
    @POST("$version/addQuestion")
    fun addQuestion(
        @Part("userId") userId: RequestBody,
        @Part("categoryId") categoryId: RequestBody,
        @Part("tagsId") tagsId: RequestBody,
        @Part("question") question: RequestBody,
        @Part("languageCode") languageCode: RequestBody,
        @Part images: ArrayList<MultipartBody.Part>,
        @Part thumb: ArrayList<MultipartBody.Part>
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getAds")
    fun getAds(
        @Field("userId") userId: String,
        @Field("deviceType") deviceType: Int,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/addUpdateYourBusiness")
    fun addUpdateBusiness(
        @Field("userId") userId: String,
        @Field("name") name: String,
        @Field("address") address: String,
        @Field("contactNo") contactNo: String,
        @Field("contactPerson") contactPerson: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getPlan")
    fun getPlan(
        @Field("userId") userId: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getOrder")
    fun getOrder(
        @Field("userId") userId: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getOrderInvoice")
    fun getOrderInvoice(
        @Field("userId") userId: String,
        @Field("orderId") orderId: String
    ): Call<ResponseBody>

    /**
     * amount is an Int; any unit or scaling is left to the caller and the server.
     */
    @FormUrlEncoded
    @POST("$version/createTransaction")
    fun createTransaction(
        @Field("userId") userId: String,
        @Field("planId") planId: String,
        @Field("amount") amount: Int,
        @Field("notes") notes: String
    ): Call<ResponseBody>

    /**
     * Four-field form of updateTransaction; the overload below posts to the same route with an
     * extra paidBy field.
     */
    @FormUrlEncoded
    @POST("$version/updateTransaction")
    fun updateTransaction(
        @Field("userId") userId: String,
        @Field("planId") planId: String,
        @Field("orderId") orderId: String,
        @Field("transactionId") transactionId: String
    ): Call<ResponseBody>

    /**
     * Kotlin tells the two overloads apart by parameter count alone, since every parameter is a
     * String.
     */
    @FormUrlEncoded
    @POST("$version/updateTransaction")
    fun updateTransaction(
        @Field("userId") userId: String,
        @Field("planId") planId: String,
        @Field("orderId") orderId: String,
        @Field("transactionId") transactionId: String,
        @Field("paidBy") paidBy: String
    ): Call<ResponseBody>

    /**
     * Same fields as createTransaction, posted to a separate route.
     */
    @FormUrlEncoded
    @POST("$version/createUpiTransaction")
    fun createUpiTransaction(
        @Field("userId") userId: String,
        @Field("planId") planId: String,
        @Field("amount") amount: Int,
        @Field("notes") notes: String
    ): Call<ResponseBody>

    /**
     * Mirrors the updateTransaction pair: one overload without paidBy and one with it, both on the
     * same route.
     */
    @FormUrlEncoded
    @POST("$version/updateUpiTransaction")
    fun updateUpiTransaction(
        @Field("userId") userId: String,
        @Field("planId") planId: String,
        @Field("orderId") orderId: String,
        @Field("transactionId") transactionId: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/updateUpiTransaction")
    fun updateUpiTransaction(
        @Field("userId") userId: String,
        @Field("planId") planId: String,
        @Field("orderId") orderId: String,
        @Field("transactionId") transactionId: String,
        @Field("paidBy") paidBy: String
    ): Call<ResponseBody>

    /**
     * Sends both a reasonId and free-text reason with the deletion; both are required parameters.
     */
    @FormUrlEncoded
    @POST("$version/postDelete")
    fun deletePost(
        @Field("userId") userId: String,
        @Field("postId") postId: Int,
        @Field("reasonId") reasonId: Int,
        @Field("reason") reason: String,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    /**
     * Same data as deletePost, but every value is a String and the field order differs; only the
     * field names matter to a form body.
     */
    @FormUrlEncoded
    @POST("$version/questionDelete")
    fun questionDelete(
        @Field("questionId") questiontId: String,
        @Field("userId") userId: String,
        @Field("languageCode") languageCode: String,
        @Field("reasonId") reasonId: String,
        @Field("reason") reason: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getFaq")
    fun getFaq(@Field("userId") userId: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getSpamCategory")
    fun getSpamCategory(
        @Field("userId") userId: String,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    /**
     * The Kotlin parameter spamId is sent under the field name categoryId.
     */
    @FormUrlEncoded
    @POST("$version/addSpamRequest")
    fun postSpam(
        @Field("userId") userId: String,
        @Field("postId") postId: Int,
        @Field("categoryId") spamId: Int,
        @Field("message") message: String,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/addRepost")
    fun repost(
        @Field("userId") userId: String,
        @Field("postId") postId: Int,
        @Field("languageCode") languageCode: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getBlockUser")
    fun getBlockUser(
        @Field("userId") userId: String
    ): Call<ResponseBody>

    /**
     * addBlockUser and deleteBlockUser share userId and blockUserId; only adding sends a reason.
     */
    @FormUrlEncoded
    @POST("$version/addBlockUser")
    fun addBlockUser(
        @Field("userId") userId: String,
        @Field("blockUserId") blockUserId: String,
        @Field("reason") reason: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/deleteBlockUser")
    fun deleteBlockUser(
        @Field("userId") userId: String,
        @Field("blockUserId") blockUserId: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getMessagesDialogs")
    fun getMessageDialog(
        @Field("userId") userId: String,
        @Field("id") id: String
    ): Call<ResponseBody>

    /**
     * getBlog and getBook take the same four fields; authorId and categoryId are Strings that the
     * caller sets to narrow the page.
     */
    @FormUrlEncoded
    @POST("$version/getBlog")
    fun getBlog(
        @Field("page") page: Int,
        @Field("userId") userId: String,
        @Field("authorId") authorId: String,
        @Field("categoryId") categoryId: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getBlogDetails")
    fun getBlogDetail(
        @Field("userId") userId: String,
        @Field("blogId") blogId: Int
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getBook")
    fun getBook(
        @Field("page") page: Int,
        @Field("userId") userId: String,
        @Field("authorId") authorId: String,
        @Field("categoryId") categoryId: String
    ): Call<ResponseBody>

    /**
     * getBlogSearch and getBookSearch send the search text as is; any trimming or empty-query
     * handling is left to the caller.
     */
    @FormUrlEncoded
    @POST("$version/getBlogSearch")
    fun getBlogSearch(
        @Field("userId") userId: String,
        @Field("search") search: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getBookSearch")
    fun getBookSearch(
        @Field("userId") userId: String,
        @Field("search") search: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getBlogAuthor")
    fun getBlogAuthor(
        @Field("page") page: Int,
        @Field("userId") userId: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getBlogCategory")
    fun getBlogCategory(
        @Field("page") page: Int,
        @Field("userId") userId: String
    ): Call<ResponseBody>

    /**
     * categoryId and page are Ints here, unlike the String ids that getBlog and getBook take.
     */
    @FormUrlEncoded
    @POST("$version/getCategoryWiseProduct")
    fun getCategoryWiseProduct(
        @Field("userId") userId: String,
        @Field("categoryId") categoryId: Int,
        @Field("page") page: Int
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getBookAuthor")
    fun getBookAuthor(
        @Field("page") page: Int,
        @Field("userId") userId: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("$version/getBookCategory")
    fun getBookCategory(
        @Field("page") page: Int,
        @Field("userId") userId: String
    ): Call<ResponseBody>

    //*********************** Electricity ***********************************//

    @FormUrlEncoded
    @POST("$version/electricity/getElectricity")
    fun getElectricity(
        @Field("page") page: Int
    ): Call<ResponseBody>

    /**
     * Posts coordinates as Doubles together with a text address; the routes in this group add an
     * extra path segment after the version prefix.
     */
    @FormUrlEncoded
    @POST("$version/electricity/addElectricity")
    fun addElectricity(
        @Field("userId") userId: String,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("address") address: String
    ): Call<ResponseBody>

    /**
     * Paged per user, while getElectricity pages without a userId.
     */
    @FormUrlEncoded
    @POST("$version/electricity/getElectricityHistory")
    fun getElectricityHistory(
        @Field("page") page: Int,
        @Field("userId") userId: String
    ): Call<ResponseBody>

    /**
     * Identifies the record by an Int id, unlike incomeExpenseDelete and farmDelete, which take
     * String ids.
     */
    @FormUrlEncoded
    @POST("$version/electricity/electricityStatusChange")
    fun electricityStatusChange(
        @Field("id") id: Int,
        @Field("userId") userId: String
    ): Call<ResponseBody>

}
