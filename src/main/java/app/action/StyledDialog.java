/*
 * Base AppCompat dialog whose window look comes from a DialogConfig that subclasses supply. In
 * onCreate, after the framework setup, it makes the window background transparent if the config
 * asks for it and applies the config's dim amount. Each setContentView overload checks first that
 * a config exists. DialogConfig can only be made through its nested builder, which fills one
 * instance and hands back that same instance from build.
 */
package app.action;

import app.lanravel.fumos.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import java.util.Objects;

public abstract class StyledDialog extends AppCompatDialog {

    /**
     * Without an explicit theme the dialog uses the app's v5_dialog style.
     */
    public StyledDialog(Context context) {
        super(context, R.style.v5_dialog);
    }

    /**
     * Called several times per onCreate and once per setContentView, so it should keep returning a
     * non-null config; a null makes those calls throw NullPointerException.
     */
    public abstract DialogConfig getConfig();

    public StyledDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public StyledDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // With no window there is nothing to style, and the config is not read at all.
        if (window == null) {
            return;
        }

        DialogConfig config = getConfig();
        Objects.requireNonNull(config);

        Objects.requireNonNull(getConfig());
        {
            if (getConfig().transparentBackground) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        // The dim amount is 0.7 unless the builder set another value.
        window.setDimAmount(getConfig().dimAmount);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The config check runs before the layout is set, so a missing config fails here rather
        // than later in onCreate.
        Objects.requireNonNull(getConfig());
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        Objects.requireNonNull(getConfig());
        super.setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        Objects.requireNonNull(getConfig());
        super.setContentView(view, params);
    }

    /**
     * The private constructor leaves DialogConfigBuilder as the only way to get an instance.
     */
    public static final class DialogConfig {
        // 原背景层级透明度
        public float dimAmount = 0.7f;
        // 透明底色
        public boolean transparentBackground;

        private DialogConfig() {
        }

        public static final class DialogConfigBuilder {
            /**
             * build returns this very object, so a builder call made after build still changes the
             * config already handed out.
             */
            public final DialogConfig config = new DialogConfig();

            public DialogConfigBuilder windowBackgroundTransparent() {
                config.transparentBackground = true;
                return this;
            }

            public DialogConfigBuilder dimAmount(float dimAmount) {
                config.dimAmount = dimAmount;
                return this;
            }

            public DialogConfig build() {
                return config;
            }
        }
    }
}
