/*
 * Declares the HTTP endpoints the app calls, for Retrofit to implement at runtime. Most methods
 * POST a request object to one backend script, with headers supplied by the caller, and parse a
 * typed reply. The rest query Google's Distance Matrix and Geocoding APIs and a public world-time
 * service. Every annotation carries a full URL, so Retrofit uses it in place of any base URL. The
 * Call results fit RequestPresenter.requestBackground, and the single Observable fits request or
 * requestSync, since those methods take exactly those types.
 */
package com.jalsatix.mypspl.mvp.views;

import com.jalsatix.mypspl.model.GetAddressModel;
import com.jalsatix.mypspl.model.TimeModel;
import com.jalsatix.mypspl.model.request.CheckLoginRequest;
import com.jalsatix.mypspl.model.request.ContactPersonRequest;
import com.jalsatix.mypspl.model.request.FeedbackRequest;
import com.jalsatix.mypspl.model.request.GetClaimHistoryRequest;
import com.jalsatix.mypspl.model.request.GetCustomerDeatailsRequest;
import com.jalsatix.mypspl.model.request.GetDailyModelRequest;
import com.jalsatix.mypspl.model.request.GetLeaveBalanceRequest;
import com.jalsatix.mypspl.model.request.GetLeaveRequest;
import com.jalsatix.mypspl.model.request.GetMeetingTypeRequest;
import com.jalsatix.mypspl.model.request.GetViewAttendanceRequest;
import com.jalsatix.mypspl.model.request.LeaveHistoryRequest;
import com.jalsatix.mypspl.model.request.LocationRequest;
import com.jalsatix.mypspl.model.request.LocationSyncData;
import com.jalsatix.mypspl.model.request.LoginRequest;
import com.jalsatix.mypspl.model.request.LogoutRequest;
import com.jalsatix.mypspl.model.request.MemberLocationrequest;
import com.jalsatix.mypspl.model.request.MyTeamRequest;
import com.jalsatix.mypspl.model.request.PolicyAcceptanceRequest;
import com.jalsatix.mypspl.model.request.ProjectListRequest;
import com.jalsatix.mypspl.model.request.RecentActivityRequest;
import com.jalsatix.mypspl.model.request.StartTripRequest;
import com.jalsatix.mypspl.model.request.TripClaimRequest;
import com.jalsatix.mypspl.model.request.TripModeRequest;
import com.jalsatix.mypspl.model.request.TripSmartClaimRequest;
import com.jalsatix.mypspl.model.request.VehicleListRequest;
import com.jalsatix.mypspl.model.request.VersionUpdateRequest;
import com.jalsatix.mypspl.model.request.ViewKraRequest;
import com.jalsatix.mypspl.model.response.CheckLoginResponse;
import com.jalsatix.mypspl.model.response.DistanceResponse;
import com.jalsatix.mypspl.model.response.FeedbackResponse;
import com.jalsatix.mypspl.model.response.GetAttachmentResponse;
import com.jalsatix.mypspl.model.response.GetClaimHistoryResponse;
import com.jalsatix.mypspl.model.response.GetContactPersonDetailsResponse;
import com.jalsatix.mypspl.model.response.GetCustomerDetailsResponse;
import com.jalsatix.mypspl.model.response.GetDailyModelResponse;
import com.jalsatix.mypspl.model.response.GetLeaveBalanceResponse;
import com.jalsatix.mypspl.model.response.GetLeaveResponse;
import com.jalsatix.mypspl.model.response.GetMeetingType;
import com.jalsatix.mypspl.model.response.GetMemberResponse;
import com.jalsatix.mypspl.model.response.GetMyTeamResponse;
import com.jalsatix.mypspl.model.response.GetViewAttandanceResponse;
import com.jalsatix.mypspl.model.response.LeaveApprovlResponse;
import com.jalsatix.mypspl.model.response.LeaveHistoryResponse;
import com.jalsatix.mypspl.model.response.LocationResponse;
import com.jalsatix.mypspl.model.response.LocationSyncDataResponse;
import com.jalsatix.mypspl.model.response.LoginResponse;
import com.jalsatix.mypspl.model.response.LogoutResponse;
import com.jalsatix.mypspl.model.response.PolicyAcceptanceResponse;
import com.jalsatix.mypspl.model.response.ProjectListResponse;
import com.jalsatix.mypspl.model.response.RecentActivityResponse;
import com.jalsatix.mypspl.model.response.TripClaimResponse;
import com.jalsatix.mypspl.model.response.TripModeResponse;
import com.jalsatix.mypspl.model.response.TripResponse;
import com.jalsatix.mypspl.model.response.TripSmartClaimResponse;
import com.jalsatix.mypspl.model.response.VehicleListResponse;
import com.jalsatix.mypspl.model.response.VersionUpdateRespone;
import com.jalsatix.mypspl.model.response.ViewKraResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * No method has a body: the return type picks the call adapter, so getDistance's Observable works
 * only if an RxJava adapter is registered when the Retrofit instance is built, while the other
 * methods use the built-in Call.
 */
public interface APIView {

    /**
     * Every backend method shares this URL and the POST verb, so the server can tell them apart
     * only by the headers and the serialized body; each entry of the authorization map is sent as
     * its own request header.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetLeaveResponse> applyLeave(@HeaderMap Map<String, String> authorization, @Body GetLeaveRequest getLeaveRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetLeaveBalanceResponse> getLeaveBalanceResponse(@HeaderMap Map<String, String> authorization, @Body GetLeaveBalanceRequest getLeaveBalanceRequest);

    /**
     * Unlike the other backend calls, the reply is parsed as a top-level array of project entries
     * rather than as a single wrapper object.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<List<ProjectListResponse>> projectList(@HeaderMap Map<String, String> authorization, @Body ProjectListRequest projectListRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetCustomerDetailsResponse> getCustomerDetails(@HeaderMap Map<String, String> authorization, @Body GetCustomerDeatailsRequest getCustomerDeatailsRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetContactPersonDetailsResponse> getContactDetail(@HeaderMap Map<String, String> authorization, @Body ContactPersonRequest contactPersonRequest);

    /**
     * The request object is turned into the body by whichever converter the Retrofit builder
     * registered, and the reply is parsed back into GetDailyModelResponse the same way.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetDailyModelResponse> getDailyActivity(@HeaderMap Map<String, String> authorization, @Body GetDailyModelRequest getDailyModelRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<TripModeResponse> startTripMode(@HeaderMap Map<String, String> authorization, @Body TripModeRequest tripModeRequest);

    /**
     * Sends the same LeaveHistoryRequest type as getLeaveAproval below but parses the reply as
     * LeaveHistoryResponse; any difference between the two replies must come from the body's field
     * values or the headers.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<LeaveHistoryResponse> getLeaveHistory(@HeaderMap Map<String, String> authorization, @Body LeaveHistoryRequest leaveHistoryRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<LeaveApprovlResponse> getLeaveAproval(@HeaderMap Map<String, String> authorization, @Body LeaveHistoryRequest leaveHistoryRequest);

    /**
     * A Call runs only once it is enqueued or executed, and each Call instance can run only once;
     * clone it to retry a failed request with the same arguments.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<TripResponse> startTrip(@HeaderMap Map<String, String> authorization, @Body StartTripRequest startTripRequest);

    /**
     * The only endpoint that returns an Observable, so it goes through RxJava rather than enqueue.
     * Retrofit appends origins, destinations and key as separate URL-encoded parameters after the
     * fixed units=Metric already in the path, and a null value leaves that parameter out.
     */
    @GET("https://maps.googleapis.com/maps/api/distancematrix/json?units=Metric")
    Observable<DistanceResponse> getDistance(@Query("origins") String origins, @Query("destinations") String destinations, @Query("key") String key);

    /**
     * Like getDistance, the API key is passed on each call rather than held here, and latlng is
     * sent as a single query value, so both coordinates must already be joined into one string.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    Call<GetAddressModel> getAddress(@Query("latlng") String latlng,@Query("key") String key);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<TripSmartClaimResponse> tripSmartClaim(@HeaderMap Map<String, String> authorization, @Body TripSmartClaimRequest tripSmartClaimRequest);
    /**
     * Multipart upload: each annotated RequestBody becomes a form part named by its annotation.
     * The unnamed MultipartBody.Part must carry its own name and filename in its headers, because
     * Retrofit rejects a name on that parameter type.
     */
    @Multipart
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetAttachmentResponse> getSmartAttachment(@HeaderMap Map<String, String> authorization,
                                              @Part("request") RequestBody request,
                                              @Part("userType") RequestBody userType,
                                              @Part("claim_id") RequestBody claim_id,
                                              @Part MultipartBody.Part file);

    /**
     * Same URL and verb as the login call below; only the request and response types differ, which
     * is what lets the server tell the two apart.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<CheckLoginResponse> checkLogin(@HeaderMap Map<String, String> authorization, @Body CheckLoginRequest checkLoginRequest);


    /**
     * Same upload as getSmartAttachment with one extra claimNo part; callers build every part
     * themselves, including plain-text fields such as userType, as RequestBody instances.
     */
    @Multipart
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetAttachmentResponse> getAttachment(@HeaderMap Map<String, String> authorization,
                                                   @Part("request") RequestBody request,
                                                   @Part("userType") RequestBody userType,@Part("claim_id") RequestBody claim_id,@Part("claimNo") RequestBody claimNo,
                                                   @Part MultipartBody.Part file);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<LoginResponse> getLogin(@HeaderMap Map<String, String> authorization, @Body LoginRequest loginRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<PolicyAcceptanceResponse> getpolicyAcceptance(@HeaderMap Map<String, String> authorization, @Body PolicyAcceptanceRequest policyAcceptanceRequest);

    /**
     * Returns a single GetClaimHistoryResponse; if the server replies with a JSON array here,
     * parsing fails and the failure reaches RequestPresenter's onFailure, then the view's error.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetClaimHistoryResponse> getClaimHistoryResponse(@HeaderMap Map<String, String> authorization, @Body GetClaimHistoryRequest getClaimHistoryRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetViewAttandanceResponse> getViewAttandanceResponse(@HeaderMap Map<String, String> authorization, @Body GetViewAttendanceRequest getViewAttendanceRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<RecentActivityResponse> getRecentActivityResponse(@HeaderMap Map<String, String> authorization, @Body RecentActivityRequest recentActivityRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetMyTeamResponse> getMyTeamRequestResponse(@HeaderMap Map<String, String> authorization, @Body MyTeamRequest myTeamRequest);

    /**
     * Takes a MemberLocationrequest body and a GetMemberResponse reply; like every other backend
     * method, it carries no path or query parameters.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetMemberResponse> getMemberRequestResponse(@HeaderMap Map<String, String> authorization, @Body MemberLocationrequest memberLocationrequest);

    /**
     * Takes no headers, body or query; the time zone is fixed in the path, so the reply always
     * describes that one zone regardless of the device setting.
     */
    @GET("https://worldtimeapi.org/api/timezone/Asia/Kolkata")
    Call<TimeModel> getTime();

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<VersionUpdateRespone> getUpDateVersion(@HeaderMap Map<String, String> authorization, @Body VersionUpdateRequest versionUpdateRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<VehicleListResponse> getVehicleDetail(@HeaderMap Map<String, String> authorization, @Body VehicleListRequest vehicleListRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<TripClaimResponse> tripClaim(@HeaderMap Map<String, String> authorization, @Body TripClaimRequest tripClaimRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<ViewKraResponse> getViewKraResponse(@HeaderMap Map<String, String> authorization, @Body ViewKraRequest viewKraRequest);

    /**
     * Sends a LocationSyncData body, whereas saveLocation below sends a LocationRequest; both
     * reach the same URL and are told apart only by their bodies.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<LocationSyncDataResponse> getLocation(@HeaderMap Map<String, String> authorization, @Body LocationSyncData request);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<LogoutResponse> getLogout(@HeaderMap Map<String, String> authorization, @Body LogoutRequest logoutRequest);

    /**
     * Failures of this call, whether network errors or non-2xx replies, surface only through the
     * callback the caller passes to enqueue, not as exceptions from this method.
     */
    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<LocationResponse> saveLocation(@HeaderMap Map<String, String> authorization, @Body LocationRequest locationRequest);

    @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<FeedbackResponse> getFeedbackResponse(@HeaderMap Map<String, String> authorization, @Body FeedbackRequest feedbackRequest);

   /**
    * The header map, like the others, is sent exactly as given, so the caller must supply any
    * authorization entry again on every call.
    */
   @POST("https://stg.backend-host.example:8080/API/service_api.php")
    Call<GetMeetingType> getMeetingType(@HeaderMap Map<String, String> authorization, @Body GetMeetingTypeRequest getMeetingTypeRequest);

}
