/* Stand-in for the PictureSelector library (com.luck.picture.lib, not served by any registry): the
 * picker screen. It hands the pick to Android's own screens (ACTION_GET_CONTENT for the album,
 * MediaStore.ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE for the camera), keeps what comes back as
 * files of the app, and returns RESULT_OK with the media (List<LocalMedia> under
 * PictureConfig.EXTRA_RESULT_SELECTION): for the album the media already chosen first, up to the
 * maximum. Needs a manifest entry. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME = "picker_mime";
    static final String EXTRA_CAMERA = "picker_camera";
    static final String EXTRA_THEME = "picker_theme";
    static final String EXTRA_MAX = "picker_max";
    static final String EXTRA_SELECTED = "picker_selected";

    private static final int REQUEST_PICK = 1;

    /** Where the camera writes its shot. */
    private File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            output = (File) savedInstanceState.getSerializable("output");
            return;
        }
        int mime = getIntent().getIntExtra(EXTRA_MIME, PictureMimeType.ofAll());
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            boolean video = mime == PictureMimeType.ofVideo();
            output = new File(dir(), (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            pick = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", output))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
            if (mime == PictureMimeType.ofImage()) {
                pick.setType("image/*");
            } else if (mime == PictureMimeType.ofVideo()) {
                pick.setType("video/*");
            } else {
                pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("output", output);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> result = new ArrayList<>();
            try {
                if (output != null) {
                    // A camera app may hand the recording back as data instead of writing it out.
                    if (output.length() == 0 && data != null && data.getData() != null) {
                        copy(data.getData(), output);
                    }
                    result.add(media(output, mimeOf(output)));
                } else {
                    List<LocalMedia> selected = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECTED);
                    if (selected != null) {
                        result.addAll(selected);
                    }
                    int max = getIntent().getIntExtra(EXTRA_MAX, 1);
                    for (Uri uri : uris(data)) {
                        if (result.size() >= max) {
                            break;
                        }
                        String mime = getContentResolver().getType(uri);
                        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                        File file = new File(dir(), "PICK_" + System.nanoTime() + (ext == null ? "" : "." + ext));
                        copy(uri, file);
                        result.add(media(file, mime == null ? mimeOf(file) : mime));
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    private File dir() {
        File dir = new File(getFilesDir(), "picker");
        dir.mkdirs();
        return dir;
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private static String mimeOf(File file) {
        String name = file.getName();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        return mime == null ? "image/jpeg" : mime;
    }

    /** A picked file with its type, and its size and length as the platform reads them. */
    private static LocalMedia media(File file, String mime) throws IOException {
        String path = file.getAbsolutePath();
        if (PictureMimeType.isPictureType(mime) == PictureMimeType.ofImage()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            return new LocalMedia(path, mime, 0, opts.outWidth, opts.outHeight);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return new LocalMedia(path, mime, number(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION),
                    (int) number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                    (int) number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            throw new IOException("cannot read " + path, e);
        } finally {
            retriever.release();
        }
    }

    private static long number(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Long.parseLong(value);
    }

    private void copy(Uri uri, File to) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
