/*
 * Listens once on opening and again on each "again" tap, but only after the record-audio
 * permission is granted, either at once or through the permission result. The recognizer reports
 * back to this activity, and only onResults and onError act; the other callbacks are empty. A
 * result with text finishes with RESULT_OK and that text. Errors only change the state label and
 * leave the screen open.
 */
package com.syriren.app.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.ui.utils.PermissionUtils;

import java.util.ArrayList;

/**
 * Voice input through Android's speech recognizer: the first thing heard goes back as search_key.
 * When nothing is heard it says so and "again" listens anew; cancel goes back with nothing.
 */
public class SpeakActivity extends BaseActivity implements RecognitionListener, PermissionUtils.PermissionListener {

    @BindView(R.id.speak_state)
    protected CustomFontTextView state;

    private SpeechRecognizer recognizer;
    private PermissionUtils permissionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity and freed in onDestroy.
        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        recognizer.setRecognitionListener(this);
        permissionUtils = new PermissionUtils(this);
        permissionUtils.addPermission(Manifest.permission.RECORD_AUDIO);
        permissionUtils.setPermissionListener(this);
        // Listens at once if the permission is already granted; otherwise the answer arrives in
        // onRequestPermissionsResult.
        if (permissionUtils.checkAndRequestPermissions()) {
            listen();
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_speak);
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Listens only when the recheck passes; a refusal goes through onUserRefusesPermissions.
        if (permissionUtils.recheckPermissions(grantResults, getString(R.string.speak_permission))) {
            listen();
        }
    }

    @Override
    public void onUserRefusesPermissions() {
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        finish();
    }

    @OnClick({R.id.speak_again, R.id.speak_cancel})
    public void speakClick(View view) {
        if (view.getId() == R.id.speak_again) {
            listen();
        } else {
            finish();
        }
    }

    private void listen() {
        // Resetting the label clears any earlier error text before a new attempt.
        state.setText(R.string.speak_hint);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognition language is fixed to zh-CN.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        recognizer.startListening(intent);
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> heard = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (heard == null || heard.isEmpty()) {
            // A missing or empty list is handled like a no-match error, so the user sees the same
            // message and can tap again.
            onError(SpeechRecognizer.ERROR_NO_MATCH);
            return;
        }
        // Android orders recognition results by likelihood, so index 0 is the best guess.
        setResult(RESULT_OK, new Intent().putExtra("search_key", heard.get(0)));
        finish();
    }

    @Override
    public void onError(int error) {
        // Every error code shows the same text, and nothing retries by itself.
        state.setText(R.string.speak_error);
    }

    @Override
    protected void onDestroy() {
        // Freed here so that the recognizer does not outlive the screen.
        recognizer.destroy();
        super.onDestroy();
    }

    /**
     * The remaining callbacks are required by RecognitionListener and are left empty.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
