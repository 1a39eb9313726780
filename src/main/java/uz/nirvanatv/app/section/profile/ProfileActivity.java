/*
 * Shows a user's profile with a collapsing app bar, a poster, a stats block and tabs tied to a
 * pager filled by ProfilePagerAdapter. onCreate binds the views and passes itself, an
 * OffsetChangeListener, to the app bar so onOffsetChange can fade the poster, VIP frame and stats
 * as the bar collapses. It also loads the current user through a FallbackSingle. The options menu
 * compares currentUser with user to choose between settings and search or follow and unfollow,
 * with the follow state read from userMeta. Follow and unfollow go through setFollowing, whose
 * completion reaches FollowCompleteAction; each subscription is kept in compositeDisposable.
 */
package uz.nirvanatv.app.section.profile;

import android.content.Intent;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import appbar.OffsetChangeListener;

import base.BaseActivity;

import callback.CallbackAdapter;

import appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import completables.SchedulingCompletableObserver;

import consumers.CallbackObserver;

import disposables.DisposableBag;

import effects.BlurEffects;

import errors.Errors;

import functions.DefaultHandlers;

import java.util.ArrayList;
import java.util.Objects;

import locator.SpeedTestEngine;

import navigation.Navigator;

import observers.SchedulingObserver;

import profile.FollowCompleteAction;
import profile.ProfileCallbacks;
import profile.ProfilePagerAdapter;
import profile.SearchUserDialog;

import reactive.CompletableTask;
import singles.SingleTask;

import scheduler.EventsServiceLocator;
import scheduler.MainScheduler;

import singles.FallbackSingle;
import singles.SourceSingle;

import uz.nirvanatv.base.api.meta.UserMeta;
import uz.nirvanatv.base.api.model.User;
import uz.nirvanatv.base.api.model.UserMe;

public final class ProfileActivity extends BaseActivity implements OffsetChangeListener {
	public static final int STABLE;

	public ProfilePagerAdapter pagerAdapter;
	public ViewPager pager;
	public AppBarLayout appBar;
	public ImageView poster;
	public ImageView posterBackground;
	public View posterBox;
	public View statsBlock;
	public ImageView vipFrame;
	public UserMeta userMeta;
	public UserMe currentUser;
	public User user;
	public MenuItem followItem;
	public MenuItem unfollowItem;
	public TabLayout tabs;
	/**
	 * Track the current fade state so each animation starts only when the collapse percentage
	 * crosses its threshold, not on every offset callback.
	 */
	public boolean posterVisible = true;
	public boolean statsVisible = true;

	static {
		STABLE = 0;
	}

	/**
	 * Does nothing when no profile user is set. Otherwise it calls follow or unfollow with the
	 * user's id and observes completion on MainScheduler. Success goes to FollowCompleteAction
	 * with the same flag and failure to ProfileCallbacks selector 3.
	 */
	public final void setFollowing(boolean follow) {
		User user = this.user;
		if (user == null) {
			return;
		} else {
			CompletableTask request;
			if (follow) {
				request = SpeedTestEngine.api().follow(user.getId());
			} else {
				request = SpeedTestEngine.api().unfollow(user.getId());
			}
			EventsServiceLocator scheduler = MainScheduler.get();
			FollowCompleteAction onComplete = new FollowCompleteAction(this, follow);
			ProfileCallbacks onError = new ProfileCallbacks(this, 3);
			CallbackAdapter errorAdapter = new CallbackAdapter(18, onError);
			CallbackObserver observer = new CallbackObserver(errorAdapter, 0, onComplete);
			try {
				request.subscribeObserver(new SchedulingCompletableObserver(observer, scheduler));
			} catch (NullPointerException e) {
				throw e;
			} catch (Throwable e) {
				throw Errors.wrapCompletableFailure(e, e, "Actually not, but can't pass out an exception otherwise...", e);
			}
			DisposableBag disposables = this.compositeDisposable;
			disposables.add(observer);
		}
	}

	@Override
	public final void onOffsetChange(AppBarLayout appBarLayout, int offset) {
		// A scroll range of zero or less becomes null, so nothing is animated and the percentage
		// below never divides by zero.
		int totalScrollRange = appBarLayout.getTotalScrollRange();
		Integer scrollRange = totalScrollRange;
		if (totalScrollRange <= 0) {
			scrollRange = null;
		}
		if (scrollRange != null) {
			int range = scrollRange;
			// Collapsed part of the app bar, in percent.
			int percent = Math.abs(offset) * 100 / range;
			// Integer division truncates. With a range of 400 and offset -90, 9000 / 400 gives 22,
			// so the poster fades out (at least 20) and the stats fade too (at least 5). At offset
			// -15 the result is 3, and both stay or return visible.
			if (percent >= 20 && this.posterVisible) {
				this.posterVisible = false;
				ImageView imageView = this.vipFrame;
				// The VIP frame is animated only while it is VISIBLE (0), so a hidden frame keeps
				// its alpha here.
				if (imageView.getVisibility() == 0) {
					ViewPropertyAnimator alpha = this.vipFrame.animate().alpha(0.0f);
					ViewPropertyAnimator duration = alpha.setDuration(200L);
					duration.start();
				}
				View view = this.posterBox;
				ViewPropertyAnimator alpha2 = view.animate().alpha(0.0f);
				ViewPropertyAnimator duration2 = alpha2.setDuration(200L);
				duration2.start();
			} else if (percent < 20 && !this.posterVisible) {
				this.posterVisible = true;
				ImageView imageView2 = this.vipFrame;
				if (imageView2.getVisibility() == 0) {
					// Fade-ins use the animator's default duration, unlike the 200 ms fade-outs.
					ViewPropertyAnimator alpha3 = this.vipFrame.animate().alpha(1.0f);
					alpha3.start();
				}
				View view2 = this.posterBox;
				ViewPropertyAnimator alpha4 = view2.animate().alpha(1.0f);
				alpha4.start();
			}
			// The stats block has its own lower 5 percent threshold and a faster 100 ms fade-out,
			// independent of the poster's state.
			if (percent >= 5 && this.statsVisible) {
				this.statsVisible = false;
				View view3 = this.statsBlock;
				ViewPropertyAnimator alpha5 = view3.animate().alpha(0.0f);
				ViewPropertyAnimator duration3 = alpha5.setDuration(100L);
				duration3.start();
				return;
			}
			if (percent < 5 && !this.statsVisible) {
				this.statsVisible = true;
				View view4 = this.statsBlock;
				ViewPropertyAnimator alpha6 = view4.animate().alpha(1.0f);
				alpha6.start();
				return;
			}
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(2131689477, menu);
		MenuItem settings = menu.findItem(2131363167);
		MenuItem search = menu.findItem(2131363115);
		// followItem and unfollowItem are kept in fields; settings and search are only adjusted
		// here.
		followItem = menu.findItem(2131362407);
		unfollowItem = menu.findItem(2131363396);
		UserMe userMe = this.currentUser;
		Integer myId = userMe != null ? Integer.valueOf(userMe.getId()) : null;
		User user = this.user;
		// Ids are boxed so a missing user becomes null. When both currentUser and user are null,
		// Objects.equals(null, null) is true and the menu is built as for the own profile.
		boolean ownProfile = Objects.equals(myId, user != null ? Integer.valueOf(user.getId()) : null);
		if (settings != null) {
			settings.setVisible(ownProfile);
		}
		if (search != null) {
			search.setVisible(ownProfile);
		}
		MenuItem menuItem = this.followItem;
		boolean showUnfollow = false;
		if (menuItem != null) {
			boolean showFollow;
			// Follow shows on another user's profile unless userMeta says is_followed_by_you is
			// TRUE; a null userMeta or a null flag counts as not followed.
			if (!ownProfile) {
				UserMeta meta = this.userMeta;
				if (meta != null ? !Objects.equals(meta.is_followed_by_you(), Boolean.TRUE) : true) {
					showFollow = true;
				} else {
					showFollow = false;
				}
			} else {
				showFollow = false;
			}
			menuItem.setVisible(showFollow);
		}
		MenuItem menuItem2 = this.unfollowItem;
		if (menuItem2 == null) {
			return true;
		}
		// Unfollow needs an explicit TRUE, so at most one of follow and unfollow is visible at a
		// time.
		if (!ownProfile) {
			UserMeta meta2 = this.userMeta;
			if (meta2 != null ? Objects.equals(meta2.is_followed_by_you(), Boolean.TRUE) : false) {
				showUnfollow = true;
			}
		}
		menuItem2.setVisible(showUnfollow);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case 2131363171:
				User user = this.user;
				// With no user the share case does nothing but still reports the item as handled.
				// Otherwise the text is formatted from the user's name and id and sent as plain
				// text through a chooser.
				if (user == null) {
				} else {
					Intent intent = new Intent("android.intent.action.SEND");
					intent.putExtra("android.intent.extra.TEXT", getString(2131952899, user.getName(), Integer.valueOf(user.getId())));
					intent.setType("text/plain");
					Intent chooser = Intent.createChooser(intent, getString(2131952832));
					startActivity(chooser);
				}
				break;
			case 2131363115:
				new SearchUserDialog().k0(p(), "search_user_dialog_fragment");
				break;
			case 2131363167:
				Navigator.openProfileSettings(this);
				break;
			// Both follow items go through setFollowing, which returns early when user is null.
			case 2131362407:
				setFollowing(true);
				break;
			case 2131363396:
				setFollowing(false);
				break;
			default:
				// Only unknown ids fall through to the base class; every listed case returns true.
				return super.onOptionsItemSelected(menuItem);
		}
		return true;
	}

	@Override
	public final void onDestroy() {
		AppBarLayout appBarLayout = this.appBar;
		// Removes this activity from the app bar's D list, when that list exists, before the base
		// class destroys the activity.
		ArrayList arrayList = appBarLayout.D;
		if (arrayList != null) {
			arrayList.remove(this);
		}
		super.onDestroy();
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131558621);
		View view = findViewById(2131361934);
		// Every required view is checked, and a missing one throws IllegalArgumentException
		// immediately rather than a later NullPointerException.
		if (view == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		appBar = (AppBarLayout) view;
		View view1 = findViewById(2131362890);
		if (view1 == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		pager = (ViewPager) view1;
		View view2 = findViewById(2131362953);
		if (view2 == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		poster = (ImageView) view2;
		View view3 = findViewById(2131362955);
		if (view3 == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		posterBackground = (ImageView) view3;
		View view4 = findViewById(2131362957);
		if (view4 == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		posterBox = view4;
		View view5 = findViewById(2131363239);
		if (view5 == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		statsBlock = view5;
		View view6 = findViewById(2131363280);
		if (view6 == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		tabs = (TabLayout) view6;
		View view7 = findViewById(2131363457);
		if (view7 == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		vipFrame = (ImageView) view7;
		View view8 = findViewById(2131363343);
		if (view8 == null) {
			throw new IllegalArgumentException("Required value was null.");
		}
		u((Toolbar) view8);
		com.bumptech.glide.c_2 actionBar = s();
		if (actionBar != null) {
			actionBar.D(true);
		}
		pagerAdapter = new ProfilePagerAdapter(this);
		ViewPager viewPager = pager;
		// Keeps one page on each side of the current one alive in the pager.
		viewPager.setOffscreenPageLimit(1);
		ViewPager viewPager1 = pager;
		viewPager1.setAdapter(pagerAdapter);
		TabLayout tabLayout = tabs;
		// setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
		// set first, as on the line above.
		tabLayout.setupWithViewPager(pager);
		AppBarLayout appBarLayout = appBar;
		// Passes this activity, an OffsetChangeListener, to the app bar; onDestroy later removes
		// it from the D list.
		appBarLayout.a(this);
		// setRenderEffect exists only from API 31, so older devices show the poster background
		// without blur.
		if (Build.VERSION.SDK_INT >= 31) {
			ImageView background = posterBackground;
			Shader.TileMode mode = Shader.TileMode.CLAMP;
			background.setRenderEffect(BlurEffects.create());
		}
		// The current user is requested with getMe(false) and wrapped in a FallbackSingle with a
		// new UserMe. The result is delivered on MainScheduler to ProfileCallbacks selector 2, and
		// errors go to DefaultHandlers.ON_ERROR.
		SourceSingle source = SpeedTestEngine.users().getMe(false);
		UserMe fallback = new UserMe();
		SingleTask request = new FallbackSingle(source, 5, fallback);
		EventsServiceLocator scheduler = MainScheduler.get();
		ProfileCallbacks onSuccess = new ProfileCallbacks(this, 2);
		CallbackAdapter successAdapter = new CallbackAdapter(17, onSuccess);
		CallbackObserver observer = new CallbackObserver(successAdapter, 1, DefaultHandlers.ON_ERROR);
		try {
			request.subscribe(new SchedulingObserver(observer, scheduler, 1));
		} catch (NullPointerException e) {
			throw e;
		} catch (Throwable e) {
			throw Errors.wrapFailure(e, "subscribeActual failed", e);
		}
		DisposableBag disposables = this.compositeDisposable;
		disposables.add(observer);
	}
}
