/*
 * Lists the trips stored in the local database and lets the user attach a photo or document to a
 * trip's claim by uploading it to the server. A tap in the list reaches attach, which checks the
 * trip has claim ids, asks for camera and storage permissions where needed, and offers a gallery
 * or camera choice. The chosen file comes back in onActivityResult, is compressed unless it is a
 * PDF, and is sent as a multipart request whose fields depend on the stored user type. On a 200
 * reply responseOk marks the trip attached, saves the uploaded file name to the database and
 * refreshes the list. The trip being attached, the camera photo URI and the uploaded file name are
 * held in fields between these steps, so each step relies on the one before having set them.
 */
package com.jalsatix.mypspl.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalsatix.mypspl.Adapters.TravelAdapter;
import com.jalsatix.mypspl.Interface.TripAttachClickListner;
import com.jalsatix.mypspl.R;
import com.jalsatix.mypspl.Utils.LoadingDialog;
import com.jalsatix.mypspl.app.Controller;
import com.jalsatix.mypspl.database.DatabaseClient;
import com.jalsatix.mypspl.database.tableentity.Trip_Entity;
import com.jalsatix.mypspl.model.response.GetAttachmentResponse;
import com.jalsatix.mypspl.mvp.presenter.RequestPresenter;
import com.jalsatix.mypspl.mvp.views.IResponseView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves both as the adapter's attach listener and as the view that the request presenter reports
 * upload results to.
 */
public class MyTravelActivity extends BaseActivity implements TripAttachClickListner, IResponseView {
    /**
     * Set to this in the constructor, so it is the activity itself; it is used for the adapter,
     * the layout manager and the error toast.
     */
    Activity context;
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_item)
    TextView tv_no_item;

    RecyclerView.LayoutManager linearLayoutManager;
    Activity activity;
    ImageView imgView;
    TravelAdapter travelAdapter;
    /**
     * Codes 101 and 102 tell gallery and camera results apart in onActivityResult, and 100 below
     * does the same for the permission reply.
     */
    final int REQUEST_GALLERY_CODE = 101;
    final int CAMERA_REQUEST_CODE = 102;
    /**
     * Set in openCameraIntent before the camera starts and read back when the camera returns,
     * because the camera result intent is not read for a URI.
     */
    private Uri photoURI;
    Bitmap bmp;
    /**
     * Name of the last camera file, built as claim_ plus a ddMMyyyy_HHmmss timestamp plus .jpg.
     */
    String file = "";
    /**
     * The trip whose attachment is in progress: set by attach, read while building the request,
     * and updated and saved on success.
     */
    Trip_Entity trip_entity;
    private String datafile;
    /**
     * External cache directory taken in onCreate; camera files are created here and camera paths
     * are rebuilt under it.
     */
    private File savedImagePath;
    /**
     * Checked together before the picker is offered on API 23 and above.
     */
    String []appPermission = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int permissions_request_code = 100;

    public MyTravelActivity() {
        this.context = this;
    }

    /**
     * Passed to the adapter by reference, so rows that getTripData appends show up once the
     * adapter is notified.
     */
    private ArrayList<Trip_Entity> tripListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_travel);
        // Must run before the adapter is built, because the adapter receives tv_no_item, which
        // stays null until binding.
        ButterKnife.bind(this);
        savedImagePath = getExternalCacheDir();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns: the list comes from the local database and loads regardless, and uploads are
        // still attempted.
        if (!Controller.getInstance().isConnectingToInternet())
            commonClass.showToast("No internet connection!");


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setTitle("My Trips");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Passing this as the listener routes each attach tap in the list to attach below.
        travelAdapter = new TravelAdapter(context, tripListData, tv_no_item, sharePref, this);

        linearLayoutManager = new LinearLayoutManager(context);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) mLayoutManager).setReverseLayout(true);
        ((LinearLayoutManager) mLayoutManager).setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(travelAdapter);


        // Runs once per creation; since results are appended, a second call would list every trip
        // twice.
        getTripData();
    }

    /**
     * Reads every trip on a background thread, then adds them to the shared list and notifies the
     * adapter on the main thread, with the loading dialog shown from start to finish.
     */
    private void getTripData() {
        class GetTasks extends AsyncTask<Void, Void, List<Trip_Entity>> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                LoadingDialog.openDialog(MyTravelActivity.this);
            }

            @Override
            protected List<Trip_Entity> doInBackground(Void... voids) {

                return DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .taskTrip()
                        .getAll();
            }

            @Override
            protected void onPostExecute(List<Trip_Entity> tasks) {
                super.onPostExecute(tasks);
                // Appends rather than replaces, so the list must be empty beforehand for each trip
                // to appear once.
                tripListData.addAll(tasks);
                travelAdapter.notifyDataSetChanged();
                LoadingDialog.hide();
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }


    @Override
    public void attach(Trip_Entity trip_entity) {
        // Both ids are required here, even though the Smart Office request sends only the local
        // claim id.
        if (trip_entity.getLocalClaimId() == null || trip_entity.getClaimNo() == null) {
            commonClass.showToast("Please submit your claim!");
        } else {
            // Runtime permissions exist from API 23 (M); below that, permissions are granted at
            // install time, so the dialog opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkForPermission()) {
                    showPictureDialog();
                }
            } else {
                showPictureDialog();
            }
        }
        // Still set in time: the dialog only reacts to a later tap, after this method has
        // returned, so every upload path reads this trip.
        this.trip_entity = trip_entity;
    }

    /**
     * Collects only the permissions not yet granted; if all three are held it returns true,
     * otherwise it requests the missing ones and returns false, leaving onRequestPermissionsResult
     * to open the dialog. For example, with camera granted and both storage permissions missing,
     * only the two storage permissions are requested.
     */
    private boolean checkForPermission() {
        List<String> needPermissions = new ArrayList<>();

        for (String permissions : appPermission) {
            if (ContextCompat.checkSelfPermission
                    (this, permissions)
                    != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permissions);
            }
        }

        if (!needPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    needPermissions.toArray(new String[needPermissions.size()]),
                    permissions_request_code);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissions_request_code:
                // Only the first entry decides: granted opens the picker dialog, anything else
                // closes the activity. The array follows the order of the requested permissions,
                // so if only write storage was missing it holds that single result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPictureDialog();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Name of the file actually uploaded, kept until the reply so responseOk can store it on the
     * trip.
     */
    private String imagename;

    /**
     * Resolves the picked URI to a file path, accepts only JPG, JPEG, PNG or PDF by extension, and
     * uploads it with its MIME type; a null path or any other extension ends in a toast with no
     * request.
     */
    private void uploadAttachmentFromGallery2(Uri uri) throws IOException {
        String mimeType = getContentResolver().getType(uri);
        String filePath = commonClass.getRealPathFromURIPathbyId(uri, this);
        System.out.println("file path 2222<><><> " + filePath);
        // The check is case-insensitive, so scan.PDF and photo.JPG pass while note.txt is
        // rejected.
        if (filePath != null && (filePath.toLowerCase().endsWith(".jpg") || filePath.toLowerCase().endsWith(".jpeg") || filePath.toLowerCase().endsWith(".pdf") || filePath.toLowerCase().endsWith(".png"))) {
            File file2 = new File(filePath);
            // A provider may report no type; the file's extension then gives it.
            if (mimeType == null) mimeType = URLConnection.guessContentTypeFromName(filePath);
            // A type such as application/pdf ends with /pdf, so PDFs go up unchanged; images are
            // replaced by the Compressor output, whose name is what gets uploaded and recorded.
            if (!mimeType.toLowerCase().endsWith("/pdf"))
                file2 = new Compressor(this).compressToFile(file2);
            imagename = file2.getName();
            // Claim Office requests also carry the claim number; Smart Office requests omit it and
            // use the other endpoint. A user type matching neither sends nothing and shows no
            // message.
            if (sharePref.getUserCredential().getUserType().equalsIgnoreCase("Claim Office")) {
                RequestBody reqFile = RequestBody.create(MediaType.parse(mimeType), file2);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file2.getName(), reqFile);
                RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "claim_attachment");
                RequestBody userType = RequestBody.create(MediaType.parse("text/plain"), sharePref.getUserCredential().getUserType());
                RequestBody ln_Id = RequestBody.create(MediaType.parse("text/plain"), trip_entity.getLocalClaimId());
                RequestBody ln_no = RequestBody.create(MediaType.parse("text/plain"), trip_entity.getClaimNo());
                System.out.println("Request for attachment :  " + type + "    ,   " + userType + "    ,   " + ln_Id + "    ,    " + body);
                // The presenter runs the call and reports back to responseOk or error on this
                // activity.
                new RequestPresenter(this).requestBackground(API.getAttachment(getHeader(), type, userType, ln_Id, ln_no, body), "Please Wait....");
            } else if (sharePref.getUserCredential().getUserType().equalsIgnoreCase("Smart Office")) {
                RequestBody reqFile = RequestBody.create(MediaType.parse(mimeType), file2);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file2.getName(), reqFile);
                RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "claim_attachment");
                RequestBody userType = RequestBody.create(MediaType.parse("text/plain"), sharePref.getUserCredential().getUserType());
                RequestBody ln_Id = RequestBody.create(MediaType.parse("text/plain"), trip_entity.getLocalClaimId());
                System.out.println("Request for attachment :  " + new Gson().toJson(type) + "    ,   " + new Gson().toJson(userType) + "    ,   " + new Gson().toJson(ln_Id) + "    ,    " + body);
                new RequestPresenter(this).requestBackground(API.getSmartAttachment(getHeader(), type, userType, ln_Id, body), "Please Wait....");
            }
        } else {
            commonClass.showToast("File not supported, Please try another file!");
        }
    }

    private void uploadAttachmentFromGallery(Uri uri) throws IOException {

        String filePath = commonClass.getRealPathFromURIPath(uri, this);
        if (filePath.toLowerCase().endsWith(".png")) {
            commonClass.showToast("Please select JPG or JPEG format attachment.");
        } else {
            File file2 = new File(filePath);
            File compressed = new Compressor(this).compressToFile(file2);
            imagename = compressed.getName();
            System.out.println("imagename is" + imagename);
            if (sharePref.getUserCredential().getUserType().equalsIgnoreCase("Claim Office")) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), compressed);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", compressed.getName(), reqFile);
                RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "claim_attachment");
                RequestBody userType = RequestBody.create(MediaType.parse("text/plain"), sharePref.getUserCredential().getUserType());
                RequestBody ln_Id = RequestBody.create(MediaType.parse("text/plain"), trip_entity.getLocalClaimId());
                RequestBody ln_no = RequestBody.create(MediaType.parse("text/plain"), trip_entity.getClaimNo());
                System.out.println("Request for attachment :  " + new Gson().toJson(type) + "    ,   " + new Gson().toJson(userType) + "    ,   " + new Gson().toJson(ln_Id) + "    ,    " + body);
                new RequestPresenter(this).requestBackground(API.getAttachment(getHeader(), type, userType, ln_Id,ln_no, body), "Please Wait....");
            } else if (sharePref.getUserCredential().getUserType().equalsIgnoreCase("Smart Office")) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), compressed);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", compressed.getName(), reqFile);
                RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "claim_attachment");
                RequestBody userType = RequestBody.create(MediaType.parse("text/plain"), sharePref.getUserCredential().getUserType());
                RequestBody ln_Id = RequestBody.create(MediaType.parse("text/plain"), trip_entity.getLocalClaimId());
                System.out.println("Request for attachment :  " + new Gson().toJson(type) + "    ,   " + new Gson().toJson(userType) + "    ,   " + new Gson().toJson(ln_Id) + "    ,    " + body);
                new RequestPresenter(this).requestBackground(API.getSmartAttachment(getHeader(), type, userType, ln_Id, body), "Please Wait....");
            }
        }
    }

    private void uploadAttachmentFromCamera(Uri uri) throws IOException {
        String filePath = uri.getPath();
        // strip the FileProvider path segment to get the file in the cache dir
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For example, a content URI path /my_images/claim_X.jpg becomes the cache directory
            // followed by /claim_X.jpg; below N the URI is a file URI whose path is already the
            // absolute file path.
            datafile = savedImagePath + filePath.replace("my_images/", "");
        } else datafile = filePath.replace("my_images/", "");

        File file2 = new File(datafile);
        File compressed = new Compressor(this).compressToFile(file2);
        imagename = compressed.getName();
        System.out.println("imagename is" + imagename);

        if (sharePref.getUserCredential().getUserType().equalsIgnoreCase("Claim Office")) {
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), compressed);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", compressed.getName(), reqFile);
            RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "claim_attachment");
            RequestBody userType = RequestBody.create(MediaType.parse("text/plain"), sharePref.getUserCredential().getUserType());
            RequestBody ln_Id = RequestBody.create(MediaType.parse("text/plain"), trip_entity.getLocalClaimId());
            RequestBody ln_no = RequestBody.create(MediaType.parse("text/plain"), trip_entity.getClaimNo());
            System.out.println("Request for attachment :  " + type + "    ,   " + userType + "    ,   " + ln_Id + "    ,    " + body);
            new RequestPresenter(this).requestBackground(API.getAttachment(getHeader(), type, userType, ln_Id, ln_no, body), "Please Wait....");
        } else if (sharePref.getUserCredential().getUserType().equalsIgnoreCase("Smart Office")) {
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), compressed);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", compressed.getName(), reqFile);
            RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "claim_attachment");
            RequestBody userType = RequestBody.create(MediaType.parse("text/plain"), sharePref.getUserCredential().getUserType());
            RequestBody ln_Id = RequestBody.create(MediaType.parse("text/plain"), trip_entity.getLocalClaimId());
            System.out.println("Request for attachment :  " + type + "    ,   " + userType + "    ,   " + ln_Id + "    ,    " + body);
            new RequestPresenter(this).requestBackground(API.getSmartAttachment(getHeader(), type, userType, ln_Id, body), "Please Wait....");
        }
    }


    /**
     * Any MIME type can be picked here. Type filtering happens afterwards in
     * uploadAttachmentFromGallery2.
     */
    private void openGallery() {
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which the
        // path lookup and upload rely on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_GALLERY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or unknown results fall through untouched; an IOException during compression
        // is only logged, and the user sees no message.
        if (requestCode == REQUEST_GALLERY_CODE && resultCode == RESULT_OK) {
            try {
                // The picked item's URI arrives in the result intent's data.
                uploadAttachmentFromGallery2(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                System.out.println("URI" + photoURI);
                // The file was named before launch, so the stored photoURI is used instead of
                // anything in the result intent.
                uploadAttachmentFromCamera(photoURI);
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("URI" + photoURI);
            }
        }
    }

    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index follows the order of pictureDialogItems: 0 for gallery, 1 for
                        // camera.
                        switch (which) {
                            case 0:
                                openGallery();
                                break;
                            case 1:
                                openCameraIntent(CAMERA_REQUEST_CODE);
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * Builds a new map for each request, holding the stored access token under the AccessToken
     * header.
     */
    private HashMap<String, String> getHeader() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("AccessToken", sharePref.getUserCredential().getAccess_token());
        return headers;
    }

    @Override
    public void responseOk(Object response) {
        System.out.println("response <><><> " + new Gson().toJson(response));
        // Only a GetAttachmentResponse with status 200 counts as success; any other object or
        // status shows the same failure toast and leaves the trip unchanged.
        if (response != null && response instanceof GetAttachmentResponse) {
            GetAttachmentResponse getAttachmentResponse = (GetAttachmentResponse) response;
            if (getAttachmentResponse.getStatus() == 200) {
                Toast.makeText(this, getAttachmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                System.out.println("status : " + getAttachmentResponse.getMessage());
                // The flag and imagename, set by the upload this reply answers, are written onto
                // the same trip object and then saved, so the attachment survives a reload of the
                // list.
                trip_entity.setAttached(true);
                trip_entity.setFileName(imagename);
                Controller.getInstance()
                        .getAppDatabase()
                        .taskTrip()
                        .update(trip_entity);
                // Redraws the rows so the trip's new attached state shows.
                travelAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "file not attached", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "file not attached", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void error(Object object) {
        // Logs the error payload and shows a generic toast; the trip is left unmarked.
        System.out.println("response error <><><> " + new Gson().toJson(object));
        Toast.makeText(context, "something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty, so this activity neither shows nor hides any progress for these callbacks.
     */
    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void disMissProgress() {

    }

    /**
     * Creates an empty, time-stamped JPEG file in the cache directory and asks the camera to write
     * into it. A photo taken at 14:30:05 gets a name ending _143005.jpg; two photos in the same
     * second share a name, and createNewFile then leaves the existing file in place. Any exception
     * is logged and the camera is not started.
     */
    private void openCameraIntent(int requestCode) {
        try {
            SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy_HHmmss");
            String format = s.format(Calendar.getInstance().getTime());
            file = "claim_" + format + ".jpg";
            File newfile = new File(savedImagePath, file);
            // The file must exist before the URI is built, so the camera has a target to write
            // into.
            newfile.createNewFile();
            photoURI = getImageUri(newfile);

            Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(camera_intent, requestCode);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * From Android N, passing a file URI to another app throws FileUriExposedException, so a
     * FileProvider content URI is used; the authority must match the provider declared for the
     * app, and the file must sit under one of its configured paths.
     */
    private Uri getImageUri(File file) {
        Uri path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = FileProvider.getUriForFile(getApplicationContext(), "com.jalsatix.mypspl.fileProvider", file);
        } else {
            path = Uri.fromFile(file);
        }
        return path;
    }
}
