/*
 * Copies each content change reported by the explanation widget into the owning
 * TextEditorActivity's currentText, where the back-navigation check and finishWithResult read it.
 */
package com.dorsarex.ui.activities;

import com.dorsarex.widget.ExplanationListener;

class EditorValueListener implements ExplanationListener {

    final TextEditorActivity owner;

    EditorValueListener(TextEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onExplanationChanged(String content) {
        owner.currentText = content;
    }
}
