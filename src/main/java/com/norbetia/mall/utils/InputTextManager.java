package com.norbetia.mall.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a form's main button disabled until every added field holds some text (spaces only
 * count as empty).
 */
public class InputTextManager implements TextWatcher {

    private final List<TextView> views = new ArrayList<>();
    private View main;

    private InputTextManager() {
    }

    public static InputTextManager with(Activity activity) {
        return new InputTextManager();
    }

    public InputTextManager addView(TextView view) {
        // Add fields before build(): later ones are counted when checking but never watched.
        views.add(view);
        return this;
    }

    public InputTextManager setMain(View main) {
        this.main = main;
        return this;
    }

    /** Starts watching the fields and sets the button for the text they hold now. */
    public InputTextManager build() {
        for (TextView view : views) {
            view.addTextChangedListener(this);
        }
        // Without this the button keeps its current state until the first edit.
        notifyChanged();
        return this;
    }

    private void notifyChanged() {
        // Without a main button there is nothing to update; setMain must come before build.
        if (main == null) {
            return;
        }
        boolean filled = true;
        for (TextView view : views) {
            // trim drops characters up to U+0020, so spaces, tabs and newlines alone count as
            // empty; a full-width space counts as text.
            if (view.getText().toString().trim().isEmpty()) {
                filled = false;
                break;
            }
        }
        // With no fields added the button is enabled.
        main.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
