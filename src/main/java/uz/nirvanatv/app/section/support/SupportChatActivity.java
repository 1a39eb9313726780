/*
 * Runs a support chat screen: it pages messages from the support API into a RecyclerView, sends a
 * text comment and/or one attached file as a multipart request, and can capture a camera photo
 * into a temporary file to attach. Views are bound in onCreate, and the other methods read those
 * fields, so nothing else may run before it. loadMessages and the isLoading flag keep one page
 * request in flight at a time, and beforeId lets onNewIntent reload around a known id.
 * pendingPhotoUri links the camera step to submitComment, which reads it through
 * buildAttachmentFromUri. Lifecycle callbacks toggle the shared SpeedTestEngine.chatVisible flag,
 * and every subscription joins compositeDisposable.
 */
package uz.nirvanatv.app.section.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arrays.ByteArrays;

import base.BaseActivity;

import com.bumptech.glide.c_2;

import contenttypes.ContentTypeParser;

import contracts.ActivityContract;

import disposables.DisposableBag;

import httpclient.ByteBody;
import httpclient.ContentType;
import httpclient.FormPart;
import httpclient.HeaderList;
import httpclient.MultipartForm;

import httputil.HttpChecks;

import io.sentry.G1_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import multipart.QuotedStrings;

import network.EventHub;
import network.SpeedTestEngine;
import network.SupportEvent;

import observers.ConsumerObserver;
import observers.EventObserver;

import outcome.Failure;
import outcome.Outcomes;

import paging.PageCallback;

import rxcore.EventSource;
import reactive.SingleResult;

import results.ResultLauncher;

import rxadapters.FunctionConsumer;

import rxandroid.MainThread;

import scroll.ScrollListener;

import stdlib.Closing;
import stdlib.StdHelpers;

import supportchat.ChatAdapter;
import supportchat.ChatCallback;
import supportchat.ClickHandler;
import supportchat.ProgressRequestBody;
import supportchat.ResultCallback;

import textutil.DefaultCharsets;
import textutil.TextUtil;

import uz.nirvanatv.app.NirvanaMobileApp;
import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.Message;

/**
 * View fields are null until onCreate binds them, and any missing layout id makes onCreate throw
 * before a field is used.
 */
public final class SupportChatActivity extends BaseActivity {
    public static final int NO_FLAGS;
    public RecyclerView chat;
    public final ChatAdapter chatAdapter = new ChatAdapter();
    public EditText comment;
    public ProgressBar contentLoading;
    public View contentView;
    public ImageButton picker;
    public ProgressBar progress;
    public TextView status;
    public ImageButton submit;
    /**
     * -1 marks "no id"; onNewIntent turns a -1 beforeId into null before asking for a page.
     */
    public int beforeId = -1;
    public int afterId = -1;
    public boolean autoScroll = true;
    public final ResultLauncher resultLauncher = (ResultLauncher) o(new ActivityContract(0), new ResultCallback(this, 0));
    public Uri pendingPhotoUri;
    public final ResultLauncher pickFileLauncher = (ResultLauncher) o(new ActivityContract(1), new ResultCallback(this, 1));
    /**
     * Launched by openCamera with the capture intent that carries the FileProvider output URI.
     */
    public final ResultLauncher captureLauncher = (ResultLauncher) o(new ActivityContract(4), new ResultCallback(this, 2));
    public final ResultLauncher pickMediaLauncher = (ResultLauncher) o(new ActivityContract(2), new ResultCallback(this, 3));
    /**
     * Set true by loadMessages, which returns early while it holds, so overlapping page requests
     * are dropped.
     */
    public boolean isLoading;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Bit 0 of {@code mask} resets {@code fromId} to null, bit 1 resets {@code toId} to null.
     * Without both ids the chat is cleared and loaded from the start.
     */
    public static void loadMessages(SupportChatActivity supportChatActivity, Integer fromId, Integer toId, int mask) {
        // The mask is applied before anything else, so a set bit overrides whatever id the caller
        // passed.
        if ((mask & 1) != 0) {
            fromId = null;
        }
        if ((mask & 2) != 0) {
            toId = null;
        }
        // Checked after masking: a call made during a load is ignored even if it would have
        // cleared the list.
        if (supportChatActivity.isLoading) {
            return;
        }
        // Both bounds null means a full reload, e.g. onCreate passes mask 3, so the adapter's list
        // is emptied before the first page arrives.
        if (fromId == null && toId == null) {
            ChatAdapter adapter = supportChatActivity.chatAdapter;
            List<Message> list = adapter.items;
            int size = list.size();
            list.clear();
            if (size > 0) {
                adapter.a_3.f(0, size);
            }
        }
        supportChatActivity.isLoading = true;
        View view = supportChatActivity.contentLoading;
        view.setVisibility(0);
        // Asks for at most 20 messages between the optional fromId and toId bounds.
        SingleResult<ApiSuccess<ArrayList<Message>>> request = SpeedTestEngine.api().getSupportMessages(fromId, toId, 20);
        SingleResult observed = G1_2.f(request, request, MainThread.scheduler());
        PageCallback pageCallback = new PageCallback(supportChatActivity, 10, toId);
        FunctionConsumer successConsumer = new FunctionConsumer(9, pageCallback);
        ChatCallback errorCallback = new ChatCallback(supportChatActivity, 1);
        ConsumerObserver observer = observed.subscribe(successConsumer, new FunctionConsumer(10, errorCallback));
        DisposableBag disposables = supportChatActivity.compositeDisposable;
        // Joining compositeDisposable ties this request to the same bag as the send and event
        // subscriptions.
        disposables.add(observer);
    }

    public static File createImageFile() throws IOException {
        // Locale.US keeps the timestamp digits ASCII whatever the device locale, giving names like
        // JPEG_ then yyyyMMdd_HHmmss then an underscore.
        String str = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The mkdirs result is ignored; if the directory still doesn't exist, createTempFile
        // throws IOException, which openCamera catches.
        externalStoragePublicDirectory.mkdirs();
        // createTempFile inserts a random part between prefix and suffix, so two captures in the
        // same second still get distinct files.
        File fileCreateTempFile = File.createTempFile(str, ".jpg", externalStoragePublicDirectory);
        return fileCreateTempFile;
    }

    /**
     * Reads the whole file into memory and wraps it as one multipart part named "file" with
     * filename "media." plus an extension from the MIME type. Only file and content schemes are
     * accepted; every failure, checked or not, escapes through sneakyThrow, which is why
     * submitComment catches Throwable.
     */
    public final FormPart buildAttachmentFromUri(Uri uri) {
        try {
            // The resolver may report no type, so the generic binary type is the fallback used for
            // both the extension lookup and the body's content type.
            String type = getContentResolver().getType(uri);
            if (type == null) {
                type = "application/octet-stream";
            }
            String scheme = uri.getScheme();
            supported:
            {
                if (scheme != null) {
                    byte[] bytes;
                    // The switch keys on the scheme's hash, and each case repeats an equals check,
                    // so a different string with the same hash still falls to the unsupported
                    // error.
                    switch (scheme.hashCode()) {
                        case 3143036:
                            if (!scheme.equals("file")) {
                                break supported;
                            }
                            String path = uri.getPath();
                            if (path == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            File file = new File(path);
                            FileInputStream fileInputStream = new FileInputStream(file);
                            try {
                                long length = file.length();
                                // A Java array can't exceed Integer.MAX_VALUE elements, so a
                                // larger file is rejected before allocating.
                                if (length > 2147483647L) {
                                    throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
                                }
                                int size = (int) length;
                                byte[] buffer = new byte[size];
                                int remaining = size;
                                int offset = 0;
                                // read may return fewer bytes than asked, so the loop advances
                                // offset until the buffer is full or end of stream.
                                while (remaining > 0) {
                                    int read = fileInputStream.read(buffer, offset, remaining);
                                    if (read < 0) {
                                        break;
                                    }
                                    remaining -= read;
                                    offset += read;
                                }
                                // The file shrank after its length was taken: with length 10 but
                                // only 6 bytes readable, offset is 6 and the buffer is cut to 6
                                // bytes.
                                if (remaining > 0) {
                                    buffer = Arrays.copyOf(buffer, offset);
                                } else {
                                    // A full buffer doesn't prove end of file, so one more byte is
                                    // probed; -1 means the length was exact.
                                    int next = fileInputStream.read();
                                    if (next != -1) {
                                        // The file grew while being read: collect the rest and append it.
                                        io.sentry.cache.tape.c_2 overflow = new io.sentry.cache.tape.c_2(8193);
                                        overflow.write(next);
                                        StdHelpers.copyStream(fileInputStream, overflow);
                                        // A negative total means the int sum overflowed; e.g.
                                        // length 10 plus 4 extra bytes gives total 14 and the
                                        // extra bytes land after the first 10.
                                        int total = overflow.size() + size;
                                        if (total < 0) {
                                            throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                                        }
                                        byte[] extra = overflow.d();
                                        buffer = Arrays.copyOf(buffer, total);
                                        ByteArrays.copyInto(size, 0, overflow.size(), extra, buffer);
                                    }
                                }
                                bytes = buffer;
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } finally {
                                    Closing.closeFinally(fileInputStream, error);
                                }
                            }
                            // Reached only when reading succeeded; the error path closes the
                            // stream in its finally block.
                            fileInputStream.close();
                            break;
                        case 951530617:
                            if (!scheme.equals("content")) {
                                break supported;
                            }
                            InputStream inputStream = getContentResolver().openInputStream(uri);
                            if (inputStream != null) {
                                try {
                                    // available() is only an estimate and may be 0, so the buffer
                                    // starts at no less than 8192 bytes and grows as copyStream
                                    // writes.
                                    int capacity = Math.max(8192, inputStream.available());
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(capacity);
                                    StdHelpers.copyStream(inputStream, byteArrayOutputStream);
                                    bytes = byteArrayOutputStream.toByteArray();
                                } catch (Throwable error) {
                                    try {
                                        throw error;
                                    } finally {
                                        Closing.closeFinally(inputStream, error);
                                    }
                                }
                                inputStream.close();
                            } else {
                                // openInputStream can return null, which leaves bytes null and
                                // ends in the IOException below.
                                bytes = null;
                            }
                            break;
                        default:
                            break supported;
                    }
                    if (bytes == null) {
                        throw new IOException("Cannot read selected file");
                    }
                    // For image/jpeg MimeTypeMap gives "jpg", so the filename becomes media.jpg;
                    // an unknown type yields "bin".
                    String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                    if (extensionFromMimeType == null) {
                        extensionFromMimeType = "bin";
                    }
                    Pattern pattern = ContentType.PATTERN;
                    ContentType contentType = null;
                    // A type the parser rejects leaves contentType null, and the body is still
                    // built, just without a declared type.
                    try {
                        contentType = ContentTypeParser.parse(type);
                    } catch (IllegalArgumentException unused) {
                    }
                    ProgressRequestBody requestBody = new ProgressRequestBody(bytes, contentType, new ChatCallback(this, 0));
                    String fileName = "media.".concat(extensionFromMimeType);
                    // Yields a value such as form-data; name="file"; filename="media.jpg", with
                    // each value quoted by appendQuoted.
                    StringBuilder builder = new StringBuilder("form-data; name=");
                    ContentType formType = MultipartForm.FORM;
                    QuotedStrings.appendQuoted("file", builder);
                    if (fileName != null) {
                        builder.append("; filename=");
                        QuotedStrings.appendQuoted(fileName, builder);
                    }
                    String str = builder.toString();
                    // The list holds alternating header names and values, so the single header
                    // adds two entries.
                    ArrayList arrayList = new ArrayList(20);
                    int index = 0;
                    // Header name characters must be printable ASCII.
                    while (true) {
                        // 19 is the length of "Content-Disposition"; once every character passed
                        // the check, the header is added and the part is built.
                        if (index >= 19) {
                            arrayList.add("Content-Disposition");
                            arrayList.add(TextUtil.trim(str).toString());
                            String[] array = (String[]) arrayList.toArray(new String[0]);
                            HeaderList headers = new HeaderList(array);
                            // A part's own headers may carry neither Content-Type nor
                            // Content-Length; only Content-Disposition is added here, so both
                            // checks pass.
                            if (headers.get("Content-Type") != null) {
                                throw new IllegalArgumentException("Unexpected header: Content-Type");
                            }
                            if (headers.get("Content-Length") != null) {
                                throw new IllegalArgumentException("Unexpected header: Content-Length");
                            }
                            return new FormPart(headers, requestBody);
                        }
                        char charAt = "Content-Disposition".charAt(index);
                        // Allowed characters are codes 33 through 126, which excludes spaces,
                        // control codes and non-ASCII.
                        if (33 > charAt || charAt >= 127) {
                            throw new IllegalArgumentException(HttpChecks.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(index), "Content-Disposition").toString());
                        }
                        index++;
                    }
                }
            }
            // Reached by a null scheme or any scheme other than file and content, through the
            // labeled break out of the block.
            throw new IllegalArgumentException("Unsupported URI scheme: " + uri.getScheme());
        } catch (Throwable thrown) {
            // Rethrows unchanged, including the IOException above, without wrapping it or
            // declaring it on the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts a camera capture that writes its photo into a fresh temp file and records that file
     * for the next submit.
     */
    public final void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Without an app to handle the capture intent, a toast is shown and no file is created.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.no_camera_app, 1).show();
            return;
        }
        try {
            File imageFile = createImageFile();
            this.pendingPhotoUri = Uri.fromFile(imageFile);
            intent.putExtra("output", FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile));
            intent.addFlags(3);
            this.captureLauncher.launch(intent, null);
        } catch (Throwable th) {
            // Any failure creating the file or launching ends in the toast; the wrapped failure
            // value is discarded.
            StdHelpers.failureOf(th);
            Toast.makeText(this, "Can't create file", 0).show();
        }
    }

    /**
     * Disables input while a send is in flight and re-enables it afterwards.
     */
    public final void setSubmitting(boolean submitting) {
        ImageButton imageButton = this.submit;
        imageButton.setEnabled(!submitting);
        EditText editText = this.comment;
        editText.setEnabled(!submitting);
        ProgressBar progressBar = this.progress;
        progressBar.setVisibility(submitting ? 0 : 8);
        // The progress value is reset only when submitting ends, so the next send starts from 0.
        if (submitting) {
            return;
        }
        ProgressBar progressBar2 = this.progress;
        progressBar2.setProgress(0);
    }

    /**
     * Sends the trimmed comment text and the pending attachment in one request; either may be
     * absent, but not both.
     */
    public final void submitComment() {
        FormPart part;
        ByteBody textBody;
        Object result;
        EditText editText = this.comment;
        String string = TextUtil.trim(editText.getText().toString()).toString();
        Uri uri = this.pendingPhotoUri;
        // With whitespace-only text and no attachment there is nothing to send, and the UI is left
        // untouched.
        if (string.length() == 0 && uri == null) {
            return;
        }
        // Input is disabled before the attachment is read, so a slow file read can't be submitted
        // twice.
        setSubmitting(true);
        if (uri != null) {
            try {
                result = buildAttachmentFromUri(uri);
            } catch (Throwable th) {
                result = StdHelpers.failureOf(th);
            }
            Throwable error = Outcomes.exceptionOf(result);
            // On a read failure the UI is restored here and the exception message is shown as a
            // toast.
            if (error != null) {
                setSubmitting(false);
                Toast.makeText(this, error.getMessage(), 0).show();
            }
            // A Failure becomes null, which ends the method; the toast and re-enable above already
            // ran.
            part = (FormPart) (result instanceof Failure ? null : result);
            if (part == null) {
                return;
            }
        } else {
            part = null;
        }
        if (string.length() > 0) {
            Charset charset = DefaultCharsets.DEFAULT;
            Pattern pattern = ContentType.PATTERN;
            ContentType contentType = null;
            try {
                contentType = ContentTypeParser.parse("text/plain");
            } catch (IllegalArgumentException unused) {
            }
            // If "text/plain" didn't parse, the body goes out without a content type, encoded with
            // the default charset.
            if (contentType != null) {
                Charset declaredCharset = contentType.charset(null);
                // With no declared charset the type is re-parsed with "; charset=utf-8" appended,
                // e.g. text/plain; charset=utf-8, while charset keeps its default value.
                if (declaredCharset == null) {
                    try {
                        contentType = ContentTypeParser.parse(contentType + "; charset=utf-8");
                    } catch (IllegalArgumentException unused2) {
                        contentType = null;
                    }
                } else {
                    charset = declaredCharset;
                }
            }
            byte[] bytes = string.getBytes(charset);
            int length = bytes.length;
            // Offset 0 and the array's own length always fit, so this check passes.
            HttpChecks.checkRange(bytes.length, 0, length);
            textBody = new ByteBody(contentType, length, bytes);
        } else {
            textBody = null;
        }
        // textBody is null when the comment was empty and part is null when nothing was attached.
        SingleResult<ApiSuccess<Message>> request = SpeedTestEngine.api().sendSupportMessage(textBody, part);
        SingleResult observed = G1_2.f(request, request, MainThread.scheduler());
        ChatCallback successCallback = new ChatCallback(this, 3);
        FunctionConsumer successConsumer = new FunctionConsumer(6, successCallback);
        ChatCallback errorCallback = new ChatCallback(this, 4);
        ConsumerObserver observer = observed.subscribe(successConsumer, new FunctionConsumer(7, errorCallback));
        DisposableBag disposables = compositeDisposable;
        disposables.add(observer);
    }

    /**
     * Binds every required view, sets up the toolbar and list, starts the first page load, and
     * subscribes to support events.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_support_chat);
        // Each lookup throws if the layout lacks the id, so all later methods can dereference
        // these fields.
        View viewFindViewById = findViewById(android.R.id.content);
        if (viewFindViewById == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.contentView = viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.chat);
        if (viewFindViewById2 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.chat = (RecyclerView) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.comment);
        if (viewFindViewById3 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.comment = (EditText) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.content_loading);
        if (viewFindViewById4 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.contentLoading = (ProgressBar) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.status);
        if (viewFindViewById5 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.status = (TextView) viewFindViewById5;
        View viewFindViewById6 = findViewById(R.id.picker);
        if (viewFindViewById6 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.picker = (ImageButton) viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.progress);
        if (viewFindViewById7 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.progress = (ProgressBar) viewFindViewById7;
        View viewFindViewById8 = findViewById(R.id.submit);
        if (viewFindViewById8 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.submit = (ImageButton) viewFindViewById8;
        View viewFindViewById9 = findViewById(R.id.toolbar);
        if (viewFindViewById9 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        setSupportActionBar((Toolbar) viewFindViewById9);
        c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        c_2 actionBar2 = s();
        if (actionBar2 != null) {
            actionBar2.F();
        }
        setTitle(getString(R.string.support_action_title));
        // reverseLayout is true, so adapter position 0 is placed at the bottom of the vertical
        // list.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, true);
        RecyclerView recyclerView = this.chat;
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = this.chat;
        recyclerView2.setAdapter(this.chatAdapter);
        RecyclerView recyclerView3 = this.chat;
        recyclerView3.addOnScrollListener(new ScrollListener(this, linearLayoutManager, 3));
        // Mask 3 nulls both bounds, so the list is cleared and the first page requested.
        loadMessages(this, null, null, 3);
        ImageButton imageButton = this.submit;
        // Index 0 selects the submit behaviour and index 1 the picker behaviour inside
        // ClickHandler.
        imageButton.setOnClickListener(new ClickHandler(this, 0));
        ImageButton imageButton2 = this.picker;
        imageButton2.setOnClickListener(new ClickHandler(this, 1));
        // Support events are observed for the activity's lifetime; the observer joins
        // compositeDisposable like the API requests.
        EventSource events = EventHub.listen(SupportEvent.class);
        ChatCallback eventCallback = new ChatCallback(this, 2);
        FunctionConsumer eventConsumer = new FunctionConsumer(8, eventCallback);
        EventObserver eventObserver = new EventObserver(eventConsumer);
        events.subscribe(eventObserver);
        DisposableBag disposables = this.compositeDisposable;
        disposables.add(eventObserver);
    }

    /**
     * Reloads around the known oldest id: with beforeId 57 it requests messages bounded by toId
     * 57; with -1 both bounds are null and the list is cleared and reloaded.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Integer num = this.beforeId;
        loadMessages(this, null, num != -1 ? num : null, 1);
    }

    /**
     * Only the one compared menu id is handled here, and it acts like a back press; all others go
     * to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Clears the visibility flag before the superclass pause runs.
     */
    @Override
    public final void onPause() {
        NirvanaMobileApp nirvanaMobileApp = SpeedTestEngine.app;
        // The flag is true from onStart or onResume until onPause.
        SpeedTestEngine.chatVisible = false;
        super.onPause();
    }

    /**
     * Sets the flag on start as well as on resume, so it holds from the earliest of the two.
     */
    @Override
    public final void onStart() {
        super.onStart();
        NirvanaMobileApp nirvanaMobileApp = SpeedTestEngine.app;
        SpeedTestEngine.chatVisible = true;
    }

    @Override
    public final void onResume() {
        // Restores the flag after a pause that didn't go through onStart again.
        super.onResume();
        SpeedTestEngine.chatVisible = true;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler asks for no throws
        // clause; callers write "throw sneakyThrow(...)" so the method visibly ends there.
        throw (T) thrown;
    }
}
