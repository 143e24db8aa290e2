/*
 * Binds fragment_setting_about, a LinearLayout root holding a Toolbar, ten TextViews and one
 * LinearLayout. Every view is required: bind searches the twelve ids in the order of the fields
 * and either builds an instance holding all of them or throws, naming the first id it could not
 * find. inflate only creates the tree and defers to bind, so both entry points apply the same
 * checks.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for fragment_setting_about.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentSettingAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView webVersion;

  /**
   * clearCache is a LinearLayout, unlike its TextView neighbours. Its lookup casts to
   * LinearLayout, so if the layout makes clear_cache a TextView, the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout clearCache;

  /**
   * cacheSize is a separate id from clearCache. Binding does not require one to sit inside the
   * other, since both are searched from the root.
   */
  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView officialDiscussionGroup;

  @NonNull
  public final TextView mailAddress;

  @NonNull
  public final TextView github;

  @NonNull
  public final TextView personalizedRecommendations;

  @NonNull
  public final TextView permissionExplain;

  private FragmentSettingAboutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView version, @NonNull TextView webVersion, @NonNull LinearLayout clearCache, @NonNull TextView cacheSize, @NonNull TextView userAgreement, @NonNull TextView privacyPolicy, @NonNull TextView officialDiscussionGroup, @NonNull TextView mailAddress, @NonNull TextView github, @NonNull TextView personalizedRecommendations, @NonNull TextView permissionExplain) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.version = version;
    this.webVersion = webVersion;
    this.clearCache = clearCache;
    this.cacheSize = cacheSize;
    this.userAgreement = userAgreement;
    this.privacyPolicy = privacyPolicy;
    this.officialDiscussionGroup = officialDiscussionGroup;
    this.mailAddress = mailAddress;
    this.github = github;
    this.personalizedRecommendations = personalizedRecommendations;
    this.permissionExplain = permissionExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes produce no LayoutParams until the
    // caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed to inflate as false, so the view comes back unattached; attaching,
    // if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With twelve lookups, the order decides which id is reported. If both web_version and github
    // are absent, the exception names web_version, because the block exits at the first null and
    // never reaches github.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }
      id = R.id.web_version;
      TextView webVersion = ViewBindings.findChildViewById(rootView, id);
      if (webVersion == null) {
        break missingId;
      }
      id = R.id.clear_cache;
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }
      id = R.id.cache_size;
      TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }
      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      id = R.id.official_discussion_group;
      TextView officialDiscussionGroup = ViewBindings.findChildViewById(rootView, id);
      if (officialDiscussionGroup == null) {
        break missingId;
      }
      id = R.id.mail_address;
      TextView mailAddress = ViewBindings.findChildViewById(rootView, id);
      if (mailAddress == null) {
        break missingId;
      }
      id = R.id.github;
      // findChildViewById returns the first match in traversal order, so if the github id occurred
      // twice in the tree, whichever came first would be bound.
      TextView github = ViewBindings.findChildViewById(rootView, id);
      if (github == null) {
        break missingId;
      }
      id = R.id.personalized_recommendations;
      TextView personalizedRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRecommendations == null) {
        break missingId;
      }
      id = R.id.permission_explain;
      TextView permissionExplain = ViewBindings.findChildViewById(rootView, id);
      if (permissionExplain == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Ten of them are TextViews, so
      // swapping two of those would still compile.
      return new FragmentSettingAboutBinding((LinearLayout) rootView, toolbar, version, webVersion, clearCache, cacheSize, userAgreement, privacyPolicy, officialDiscussionGroup, mailAddress, github, personalizedRecommendations, permissionExplain);
    }
    // This line is reached only through a break; id then holds the last id assigned, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
