/*
 * Binds the chat input layout to ChatInputFragment through ButterKnife. inject looks up each view
 * by id in the source, casts it into the fragment's package-private fields, and attaches
 * debouncing click listeners that forward to the fragment's click handlers. reset clears those
 * fields again. The fragment's handlers dereference these fields, so inject has to run before they
 * are used.
 */
package me.garsavio.drdiabetes.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.drdiabetes.R;

/**
 * Implements ButterKnife.Injector so ButterKnife can drive it through the untyped inject and reset
 * methods.
 */
public class ChatInputFragment$$ViewInjector
    implements ButterKnife.Injector
{

    public ChatInputFragment$$ViewInjector()
    {
    }

    /**
     * Untyped entry point; a target that is not a ChatInputFragment throws ClassCastException
     * here.
     */
    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source)
    {
        inject(finder, (ChatInputFragment)target, source);
    }

    /**
     * Every view is required: findRequiredView fails with an error quoting the given description
     * when an id is absent from source, so the layout must contain all of these ids. castView
     * converts each view to its field's type and quotes the same text if the type does not fit.
     */
    public void inject(ButterKnife.Finder finder, ChatInputFragment target, Object source)
    {
        target.inputContainer = finder.castView(finder.findRequiredView(source, R.id.chat_input_bar, "field 'mInputViewVG'"), R.id.chat_input_bar, "field 'mInputViewVG'");
        target.editText = finder.castView(finder.findRequiredView(source, R.id.chat_input_edit, "field 'mEditText'"), R.id.chat_input_edit, "field 'mEditText'");
        // The send button is looked up once and used both for the field and for its click
        // listener.
        View view = finder.findRequiredView(source, R.id.chat_input_send, "field 'mSendButton' and method 'onClickSendText'");
        target.sendButton = finder.castView(view, R.id.chat_input_send, "field 'mSendButton'");
        view.setOnClickListener(new OnClickSendTextListener(this, target));
        target.voiceLayout = finder.castView(finder.findRequiredView(source, R.id.chat_voice_panel, "field 'mVoiceLayout'"), R.id.chat_voice_panel, "field 'mVoiceLayout'");
        // The two volume containers are held as plain View fields, so no cast step is needed.
        target.leftVolumeLayout = finder.findRequiredView(source, R.id.chat_volume_left, "field 'mLeftVolumeLayout'");
        target.rightVolumeLayout = finder.findRequiredView(source, R.id.chat_volume_right, "field 'mRightVolumeLayout'");
        target.recordButton = finder.castView(finder.findRequiredView(source, R.id.chat_record_button, "field 'mRecordButton'"), R.id.chat_record_button, "field 'mRecordButton'");
        target.rightBar1 = finder.castView(finder.findRequiredView(source, R.id.chat_volume_right_bar1, "field 'mRightBar1'"), R.id.chat_volume_right_bar1, "field 'mRightBar1'");
        target.rightBar2 = finder.castView(finder.findRequiredView(source, R.id.chat_volume_right_bar2, "field 'mRightBar2'"), R.id.chat_volume_right_bar2, "field 'mRightBar2'");
        target.rightBar3 = finder.castView(finder.findRequiredView(source, R.id.chat_volume_right_bar3, "field 'mRightBar3'"), R.id.chat_volume_right_bar3, "field 'mRightBar3'");
        target.leftBar1 = finder.castView(finder.findRequiredView(source, R.id.chat_volume_left_bar1, "field 'mLeftBar1'"), R.id.chat_volume_left_bar1, "field 'mLeftBar1'");
        target.leftBar2 = finder.castView(finder.findRequiredView(source, R.id.chat_volume_left_bar2, "field 'mLeftBar2'"), R.id.chat_volume_left_bar2, "field 'mLeftBar2'");
        target.leftBar3 = finder.castView(finder.findRequiredView(source, R.id.chat_volume_left_bar3, "field 'mLeftBar3'"), R.id.chat_volume_left_bar3, "field 'mLeftBar3'");
        target.addLayout = finder.castView(finder.findRequiredView(source, R.id.chat_add_panel, "field 'mAddLayoutVg'"), R.id.chat_add_panel, "field 'mAddLayoutVg'");
        ((View)finder.findRequiredView(source, R.id.chat_add_camera, "method 'onClickCamera'")).setOnClickListener(new OnClickCameraListener(this, target));
        ((View)finder.findRequiredView(source, R.id.chat_add_gallery, "method 'onClickGallery'")).setOnClickListener(new OnClickGalleryListener(this, target));
        ((View)finder.findRequiredView(source, R.id.chat_add_template, "method 'onClickTemplate'")).setOnClickListener(new OnClickTemplateListener(this, target));
        ((View)finder.findRequiredView(source, R.id.chat_input_voice, "method 'onClickVoice'")).setOnClickListener(new OnClickVoiceListener(this, target));
        ((View)finder.findRequiredView(source, R.id.chat_input_add, "method 'onClickAdd'")).setOnClickListener(new OnClickAddListener(this, target));
    }

    /**
     * Same cast as the untyped inject; a wrong target type throws ClassCastException.
     */
    public void reset(Object target)
    {
        reset((ChatInputFragment)target);
    }

    /**
     * Only the fields are nulled. The click listeners set by inject stay on their views, and the
     * five views bound only for clicks have no field to clear.
     */
    public void reset(ChatInputFragment target)
    {
        target.inputContainer = null;
        target.editText = null;
        target.sendButton = null;
        target.voiceLayout = null;
        target.leftVolumeLayout = null;
        target.rightVolumeLayout = null;
        target.recordButton = null;
        target.rightBar1 = null;
        target.rightBar2 = null;
        target.rightBar3 = null;
        target.leftBar1 = null;
        target.leftBar2 = null;
        target.leftBar3 = null;
        target.addLayout = null;
    }

    /**
     * Each listener class keeps the fragment and forwards doClick to one of its handlers.
     * DebouncingOnClickListener ignores a click that arrives before it has re-enabled after the
     * previous one, so a quick double tap sends once.
     */
    static class OnClickSendTextListener extends DebouncingOnClickListener {

        OnClickSendTextListener(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
            super();
            injector = viewInjector;
            fragment = target;
        }

        @Override
        public void doClick(View view) {
            fragment.onClickSendText(view);
        }

        final ChatInputFragment$$ViewInjector injector;
        final ChatInputFragment fragment;

    }

    /**
     * Forwards to onClickCamera, which sets the temp image directory and starts the photo capture.
     */
    static class OnClickCameraListener extends DebouncingOnClickListener {

        OnClickCameraListener(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
            super();
            injector = viewInjector;
            fragment = target;
        }

        @Override
        public void doClick(View view) {
            fragment.onClickCamera(view);
        }

        final ChatInputFragment$$ViewInjector injector;
        final ChatInputFragment fragment;

    }

    /**
     * Forwards to onClickGallery, which starts the image picker.
     */
    static class OnClickGalleryListener extends DebouncingOnClickListener {

        OnClickGalleryListener(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
            super();
            injector = viewInjector;
            fragment = target;
        }

        @Override
        public void doClick(View view) {
            fragment.onClickGallery(view);
        }

        final ChatInputFragment$$ViewInjector injector;
        final ChatInputFragment fragment;

    }

    /**
     * Forwards to onClickTemplate, which opens the reply template screen for a result.
     */
    static class OnClickTemplateListener extends DebouncingOnClickListener {

        OnClickTemplateListener(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
            super();
            injector = viewInjector;
            fragment = target;
        }

        @Override
        public void doClick(View view) {
            fragment.onClickTemplate(view);
        }

        final ChatInputFragment$$ViewInjector injector;
        final ChatInputFragment fragment;

    }

    /**
     * Forwards to onClickVoice, which hides the keyboard and add panel and shows the voice panel.
     */
    static class OnClickVoiceListener extends DebouncingOnClickListener {

        OnClickVoiceListener(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
            super();
            injector = viewInjector;
            fragment = target;
        }

        @Override
        public void doClick(View view) {
            fragment.onClickVoice(view);
        }

        final ChatInputFragment$$ViewInjector injector;
        final ChatInputFragment fragment;

    }

    /**
     * Forwards to onClickAdd, which hides the keyboard and voice panel and shows the add panel.
     */
    static class OnClickAddListener extends DebouncingOnClickListener {

        OnClickAddListener(ChatInputFragment$$ViewInjector viewInjector, ChatInputFragment target) {
            super();
            injector = viewInjector;
            fragment = target;
        }

        @Override
        public void doClick(View view) {
            fragment.onClickAdd(view);
        }

        final ChatInputFragment$$ViewInjector injector;
        final ChatInputFragment fragment;

    }

}
