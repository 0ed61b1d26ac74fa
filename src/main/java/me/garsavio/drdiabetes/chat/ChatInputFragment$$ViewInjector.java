package me.garsavio.drdiabetes.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.drdiabetes.chat.ui.RecordButton;

/**
 * Binds the views and click handlers of ChatInputFragment by resource id. reset clears the bound
 * fields again.
 */
public class ChatInputFragment$$ViewInjector
    implements ButterKnife.Injector
{

    public ChatInputFragment$$ViewInjector()
    {
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object target, Object source)
    {
        inject(finder, (ChatInputFragment)target, source);
    }

    /**
     * findRequiredView throws when an id is missing from the layout, so the layout must hold every
     * view listed here. The quoted text names the field in that error. Fields must be bound before
     * onViewCreated uses them.
     */
    public void inject(ButterKnife.Finder finder, ChatInputFragment target, Object source)
    {
        target.inputContainer = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231006, "field 'mInputViewVG'"), 2131231006, "field 'mInputViewVG'");
        target.editText = (EditText)finder.castView((View)finder.findRequiredView(source, 2131231009, "field 'mEditText'"), 2131231009, "field 'mEditText'");
        // The send button is looked up once and used both for the field and for its click
        // listener.
        View view = (View)finder.findRequiredView(source, 2131231011, "field 'mSendButton' and method 'onClickSendText'");
        target.sendButton = (Button)finder.castView(view, 2131231011, "field 'mSendButton'");
        view.setOnClickListener(new OnClickSendTextListener(this, target));
        target.voiceLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131231038, "field 'mVoiceLayout'"), 2131231038, "field 'mVoiceLayout'");
        // The two volume layouts are kept as plain Views, so they need no cast.
        target.leftVolumeLayout = (View)finder.findRequiredView(source, 2131231044, "field 'mLeftVolumeLayout'");
        target.rightVolumeLayout = (View)finder.findRequiredView(source, 2131231040, "field 'mRightVolumeLayout'");
        target.recordButton = (RecordButton)finder.castView((View)finder.findRequiredView(source, 2131231039, "field 'mRecordButton'"), 2131231039, "field 'mRecordButton'");
        target.rightBar1 = (RatingBar)finder.castView((View)finder.findRequiredView(source, 2131231041, "field 'mRightBar1'"), 2131231041, "field 'mRightBar1'");
        target.rightBar2 = (RatingBar)finder.castView((View)finder.findRequiredView(source, 2131231042, "field 'mRightBar2'"), 2131231042, "field 'mRightBar2'");
        target.rightBar3 = (RatingBar)finder.castView((View)finder.findRequiredView(source, 2131231043, "field 'mRightBar3'"), 2131231043, "field 'mRightBar3'");
        target.leftBar1 = (RatingBar)finder.castView((View)finder.findRequiredView(source, 2131231045, "field 'mLeftBar1'"), 2131231045, "field 'mLeftBar1'");
        target.leftBar2 = (RatingBar)finder.castView((View)finder.findRequiredView(source, 2131231046, "field 'mLeftBar2'"), 2131231046, "field 'mLeftBar2'");
        target.leftBar3 = (RatingBar)finder.castView((View)finder.findRequiredView(source, 2131231047, "field 'mLeftBar3'"), 2131231047, "field 'mLeftBar3'");
        target.addLayout = (ViewGroup)finder.castView((View)finder.findRequiredView(source, 2131231034, "field 'mAddLayoutVg'"), 2131231034, "field 'mAddLayoutVg'");
        ((View)finder.findRequiredView(source, 2131231035, "method 'onClickCamera'")).setOnClickListener(new OnClickCameraListener(this, target));
        ((View)finder.findRequiredView(source, 2131231036, "method 'onClickGallery'")).setOnClickListener(new OnClickGalleryListener(this, target));
        ((View)finder.findRequiredView(source, 2131231037, "method 'onClickTemplate'")).setOnClickListener(new OnClickTemplateListener(this, target));
        ((View)finder.findRequiredView(source, 2131231008, "method 'onClickVoice'")).setOnClickListener(new OnClickVoiceListener(this, target));
        ((View)finder.findRequiredView(source, 2131231010, "method 'onClickAdd'")).setOnClickListener(new OnClickAddListener(this, target));
    }

    /**
     * Nulls every bound field so the fragment no longer holds the views. Click listeners stay
     * attached to the views themselves.
     */
    public void reset(Object target)
    {
        reset((ChatInputFragment)target);
    }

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
     * Click listener for the send button that forwards to onClickSendText. The debouncing base ignores
     * a click that comes right after another.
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
     * Click listener for the camera button that forwards to onClickCamera. The debouncing base ignores
     * a click that comes right after another.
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
     * Click listener for the gallery button that forwards to onClickGallery. The debouncing base
     * ignores a click that comes right after another.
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
     * Click listener for the template button that forwards to onClickTemplate. The debouncing base
     * ignores a click that comes right after another.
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
     * Click listener for the voice button that forwards to onClickVoice. The debouncing base ignores a
     * click that comes right after another.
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
     * Click listener for the add button that forwards to onClickAdd. The debouncing base ignores a
     * click that comes right after another.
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
