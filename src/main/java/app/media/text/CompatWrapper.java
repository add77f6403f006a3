/*
 * Wraps a single delegate object whose kind is fixed by the integer tag each constructor sets, and
 * exposes it through several unrelated interfaces: building and reading ContentInfo, forwarding h,
 * o, p and q to a bb.f_2, a node set, type-variable resolution, menu callbacks, profile-install
 * result logging and media track labels. Most methods cast delegate to the type they expect, so a
 * method only works on a wrapper built for that tag and otherwise throws ClassCastException. The
 * track-label methods share the Resources delegate of the tag 1 constructor: describeTrack chooses
 * a branch and calls getLanguageLabel and getRoleLabel, and all three build their text through
 * joinParts.
 */
package app.media.text;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import app.ui.lambda.i0_2;

import i4.h0_2;
import i4.s_2;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import k8.g1_2;

import l0.a0_2;
import l0.m1_2;
import l0.v2_2;

import l4.c0_2;

import n.n_2;

import n6.n0_2;

import o.f0_2;

import o1.t_2;

import o8.k0_2;

import p3.z_2;

import r.o_2;

import t.l0_2;
import t.p0_2;

import u.p_2;
import u.q_2;
import u.x_2;
import u.y_2;
import u.z0_2;

import u1.d0_2;
import u1.v1_2;

import v1.u_2;

public class CompatWrapper implements n0_2, n_2, f0_2, p3.c_2, p3.e_2, r6.c_2, q_2, z0_2 {
	
	
	/**
	 * Chooses what delegate holds; only get and toString read it, while the other methods depend
	 * on their cast succeeding.
	 */
	public final int tag;
	/**
	 * Not final: the (int, boolean) constructor leaves it null and DefaultInstance assigns it
	 * afterwards.
	 */
	public Object delegate;
	
	
	public CompatWrapper(int tag, Object delegate) {
		this.tag = tag;
		this.delegate = delegate;
	}


	public CompatWrapper(Resources object) {
		tag = 1;
		// getClass() throws NullPointerException on a null argument before anything is stored;
		// joinParts, describeTrack and getRoleLabel read this Resources back.
		object.getClass(); //null check
		delegate = object;
	}
	
	
	//tag 3
	public CompatWrapper(final la.d_2 threadFactory) {
		tag = 3;
		// With zero core threads and a SynchronousQueue, a task that finds no idle thread gets a
		// new one from threadFactory with no upper limit, and threads left idle for 60 seconds
		// end.
		delegate = new ThreadPoolExecutor(0, Integer.MAX_VALUE, (long) 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
	}
	
	
	public void onSession(int session, q3.c_2 context, String key, Bundle arguments) {
		//pass
	}
	
	
	public s4.b_2 asSource() {
		return ((s4.b_2) delegate);
	}
	
	
	public v2_2 getFutureValue() {
		x3.i emoji = x3.i.a();
		// When c() reports 1 the answer is known at once and a fixed true value is returned;
		// otherwise a holder starting at false is given to a LoadStateCallback together with this
		// wrapper, so any later change reaches callers through that holder.
		if (emoji.c() == 1) {
			return new BooleanValue(true);
		}
		m1_2 state = a0_2.s(Boolean.FALSE);
		emoji.h(new LoadStateCallback(state, this));
		return state;
	}
		
	
	@Override
	public void setExtras(Bundle extras) {
		// Builder methods for tag 10, where delegate is the ContentInfo.Builder from the
		// (ClipData, int) constructor; each forwards to a b2.b_2 helper.
		b2.b_2.z((ContentInfo.Builder) delegate, extras);
	}
		
	
	@Override
	public void r(int flags) {
		b2.b_2.x((ContentInfo.Builder) delegate, flags);
	}
		
	
	@Override
	public void m(Uri linkUri) {
		b2.b_2.y((ContentInfo.Builder) delegate, linkUri);
	}
	
	
	@Override
	public p3.f_2 build() {
		// The built ContentInfo goes into a new tag 11 wrapper, so c, d, g and j work on the
		// result.
		return new p3.f_2(new CompatWrapper(((ContentInfo.Builder) delegate).build()));
	}
	
	
	@Override
	public ClipData c() {
		return ((ContentInfo) delegate).getClip();
	}
	
	
	@Override
	public int d() {
		return ((ContentInfo) delegate).getSource();
	}
	
	
	@Override
	public void e(int value) {
		//pass
	}
	
	
	@Override
	public int g() {
		return ((ContentInfo) delegate).getFlags();
	}
	
	
	@Override
	public ContentInfo j() {
		return (ContentInfo) delegate;
	}
	
	
	public boolean handleAction(int keyCode, int action, Bundle arguments) {
		return false;
	}

	
	public int getVersion() {
		return 1;
	}


	public CompatWrapper(final float w, final float h, p_2 path) {
		// Tag 28: bb.f_2 receives 8 and a b4.k_2 built from w, h and path, or, with no path, a tag
		// 26 wrapper holding a y_2 built from w and h.
		tag = 28;
		delegate = new bb.f_2(8,
			(path != null) ? new b4.k_2(w, h,
			path) : new CompatWrapper(w, h));
	}
	
	
	public void addNode(final d0_2 node) {
		// An unattached node is reported through r1.a_2.b; if that call returns, the node is still
		// passed to the v1_2 delegate of the tag 29 constructor.
		if(!node.H()) {
				r1.a_2.b("DepthSortedSet.add called on an unattached node");
			}
			((v1_2) delegate).add(node);
	}
	
	
	public boolean removeNode(final d0_2 node) {
		// Same check as addNode; the answer is whatever the delegate's remove returns.
		if(!node.H()) {
				r1.a_2.b("DepthSortedSet.remove called on an unattached node");
			}
			return ((v1_2) delegate).remove(node);
	}
	
	
	public CompatWrapper(float paramFloat1, float paramFloat2) {
		tag = 26;
		// Third argument is fixed at 0.01F; get hands this y_2 back unchanged for any key.
		delegate = new y_2(paramFloat1, paramFloat2, 0.01F);
	}
	
	
	@Override
	public p_2 h(final long id, final p_2 p0, final p_2 p1, final p_2 p2) {
		return ((bb.f_2) delegate).h(id, p0, p1, p2);
	}
	
	
	@Override
	public long o(p_2 p0, p_2 p1, p_2 p2) {
		return ((bb.f_2) delegate).o(p0, p1, p2);
	}
	
	
	@Override
	public boolean a() {
		((bb.f_2) delegate).getClass();
		return false;
	}
	
	
	@Override
	public p_2 p(final long id, final p_2 p0, final p_2 p1, final p_2 p2) {
		return ((bb.f_2) delegate).p(id, p0, p1, p2);
	}
	
	
	@Override
	public p_2 q(final p_2 p0, final p_2 p1, final p_2 p2) {
		return ((bb.f_2) delegate).q(p0, p1, p2);
	}
	
	
	public i0_2 mergeEntries(final b3.h_2 entries, final u_2 density) {
		// Uses the o_2 delegate from the default case of the (int) constructor as per-key memory
		// across calls; for every entry in entries.j one o1.s_2 goes into a new o_2 sized to the
		// list, and both are returned in an i0_2.
		final o_2 state = (o_2) delegate;
		final List entryList = (List) entries.j;
		final o_2 newEntries = new o_2(entryList.size());
		int size = entryList.size();
		for (int i = 0; i < size; i++) {
			final o1.u_2 entry = (o1.u_2) entryList.get(i);
			final long key = entry.a;
			final t_2 value = (t_2) state.d(key);
			final boolean state1;
			final long v0;
			final long v1;
			// With nothing stored for the key, the entry's own b and d serve as the earlier values
			// and the flag is false; otherwise the stored values are used, the second converted
			// through density.J.
			if (value == null) { //build a new entry
				v0 = entry.b;
				v1 = entry.d;
				state1 = false;
			} else {
				v0 = value.a;
				v1 = density.J(value.b);
				state1 = value.c;
			}
			final long key1 = entry.a;
			newEntries.g(key1, new o1.s_2(key1, entry.b, entry.d, entry.e, entry.f, v0, v1, state1, 
			entry.g, entry.i, entry.j, entry.k));
			// Only entries with e set are remembered, as t_2(b, c, e); others are removed.
			// Example: key 5 seen twice with e true yields b, d and false on the first call, and
			// on the second the first call's b, J of its c, and true.
			if (entry.e) {
				state.g(key, new t_2(entry.b, entry.c, entry.e));
			} else {
				state.h(key);
			}
		}
		return new i0_2(newEntries, entries);
	}
	
	
	@Override
	public x_2 get(final int key) {
		// key is ignored; both branches return delegate itself, the tag 26 branch cast to y_2.
		switch(tag) {
			case 26: return (y_2) delegate;
			
			default: return (x_2) delegate;			
		}
	}
	
	
	public CompatWrapper(Uri uri, ClipDescription clipDescription, Uri linkUri) {
		tag = 16;
		// Tag 16: from SDK 25 an r3.g_2 holds the three values, below that an o8.h0_2 with the
		// extra argument 18.
		if (Build.VERSION.SDK_INT >= 25) {
			delegate = new r3.g_2(uri, clipDescription, linkUri);
		} else {
			delegate = new o8.h0_2(uri, clipDescription, linkUri, 18);
		}
	}
	
	
	public CompatWrapper(r2.c_2 route) {
		tag = 22;
		delegate = new l0_2(p0_2.a, route);
	}
	
	
	public CompatWrapper(int tag, boolean instance) {
		// delegate stays null here; DefaultInstance fills it in after construction.
		this.tag = tag;
	}
	
	
	public Type resolveTypeVariable(final TypeVariable variable,
			final o8.f_2 context) {
		// Looks variable up in the g1_2 delegate, which the (int) constructor sets to g1_2.o for
		// tag 8; a hit is itself resolved through an o8.j_2 built on context.
		final Type resolved = (Type) ((g1_2) delegate).get(new o8.g_2(variable));
		if (resolved == null) {
			final Type[] bounds = variable.getBounds();
			// No mapping and no bounds: the variable is returned as it is.
			if (bounds.length == 0) {
				return variable;
			}
			final Type[] resolvedBounds = new o8.j_2(context)
					.c(bounds);
			// When o8.f0_2.a is set and resolving left every bound equal, the original variable is
			// kept; otherwise k0_2.f builds one with the same declaration and name but the
			// resolved bounds.
			if (o8.f0_2.a && Arrays.equals(bounds, resolvedBounds)) {
				return variable;
			}
			return k0_2.f(variable.getGenericDeclaration(),
					variable.getName(), resolvedBounds);
		}
		return new o8.j_2(context)
				.b(resolved);
	}
	
	
	public CompatWrapper(int tag) {
		this.tag = tag;
		// tag is assigned before the switch, so in case 14 the q3 object receiving this already
		// sees it; every tag not listed, 0 included, gets the o_2 that mergeEntries expects.
		switch(tag) {
			case 8:
			delegate = g1_2.o;
			return;
			
			case 9: 
			delegate = new LinkedHashSet<>();
			return;
			
			case 14:
			// q3.e_2 from SDK 26, q3.d_2 below it.
			if (Build.VERSION.SDK_INT >= 26) delegate = new q3.e_2(this);
			else delegate = new q3.d_2(this);
			return;
			
			case 29: delegate = new v1_2(u1.j_2.a);
			return;
			
			default: delegate = new o_2(null);
			return;
		}
	}
	
	
	public CompatWrapper(ClipData clip, int source) {
		tag = 10;
		// Tag 10 keeps whatever b2.b_2.k returns; setExtras, r, m and build cast it to
		// ContentInfo.Builder.
		delegate = b2.b_2.k(clip, source);
	}
	
	
	public CompatWrapper(ContentInfo content) {
		tag = 11;
		// Null check as in the Resources constructor.
		content.getClass(); //null check
		delegate = (ContentInfo) content;
	}
	
	
	public CompatWrapper(View view) {
		tag = 12;
		// From SDK 30 a z_2 is used and its b field is set to the view as well; older versions get
		// an i4.a_2.
		if (Build.VERSION.SDK_INT >= 30) {
			z_2 impl = new z_2(view);
			impl.b = view;
			delegate = impl;
		} else {
			delegate = new i4.a_2(view);
		}
	}
	
	
	@Override
	public String toString() {
		// Tag 11 wraps the ContentInfo's own text, tag 29 shows the node set's text, and every
		// other tag falls back to Object's form.
		switch(tag) {
			case 11: return "ContentInfoCompat{" + delegate + "}";
			
			case 29: return ((v1_2) delegate).toString();
			
			default: return super.toString();
		}
	}

	
	public o4.a_2 getMetadataOutput() {
		return null;
	}
	
	
	public UUID getUuid() {
		return i4.h_2.a;
	}
	
	
	@Override
	public void b(n.i menu, boolean allMenusAreClosing) {
		// For a submenu, c(false) is called on the result of w.j() before the close is passed on
		// to the o.i delegate's m listener, if one is set.
		if(menu instanceof n.s_2) {
			n.s_2 subMenu = (n.s_2) menu;
			subMenu.w.j().c(false);
		}
		n_2 compatPrint = ((o.i) delegate).m;
		if(compatPrint != null) {
			compatPrint.b(menu, allMenusAreClosing);
		}
	}
	
	
	public boolean hasFeature(String feature) {
		return false;
	}
	
	
	@Override
	public boolean f(n.i menu) {
		o.i compatPrint = (o.i) delegate;
		// The delegate's own k menu is not passed on; any other menu is cast to n.s_2, so it must
		// be one, and its x field and the delegate are null-checked.
		if(menu == compatPrint.k) {
			return false;
		}
		n.s_2 currentMenu = (n.s_2) menu;
		currentMenu.x.getClass();
		compatPrint.getClass();
		n_2 compatPrint2 = compatPrint.m;
		// The answer comes from the m listener, or is false when there is none.
		if(compatPrint2 != null) {
			return compatPrint2.f(menu);
		}
		return false;
	}
	
	
	@Override
	public void i() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}
	
	
	@Override
	public void k(int resultCode, Object intent) {
		// Codes 1 to 8, 10 and 11 have names; 9 and any other value log an empty message. Either
		// way the code is then set on the ProfileInstallReceiver delegate.
		String resultMessage =
			switch (resultCode) {
			case 1 ->
				"RESULT_INSTALL_SUCCESS";
			case 2 ->
				"RESULT_ALREADY_INSTALLED";
			case 3 ->
				"RESULT_UNSUPPORTED_ART_VERSION";
			case 4 ->
				"RESULT_NOT_WRITABLE";
			case 5 ->
				"RESULT_DESIRED_FORMAT_UNSUPPORTED";
			case 6 ->
				"RESULT_BASELINE_PROFILE_NOT_FOUND";
			case 7 ->
				"RESULT_IO_EXCEPTION";
			case 8 ->
				"RESULT_PARSE_EXCEPTION";
			case 10 ->
				"RESULT_INSTALL_SKIP_FILE_SUCCESS";
			case 11 ->
				"RESULT_DELETE_SKIP_FILE_SUCCESS";
			default -> "";
		};
			
		// Failures are logged as errors, everything else at debug level.
		if (resultCode == 6 ||
			resultCode == 7 ||
			resultCode == 8) {
				// For these codes intent is cast to Throwable, so callers must pass a Throwable or
				// null in that slot.
				Log.e("ProfileInstaller", resultMessage, (Throwable) intent);
			} else {
				Log.d("ProfileInstaller", resultMessage);
		}
		((androidx.profileinstaller.ProfileInstallReceiver) delegate).setResultCode(resultCode);
	}
	
	
	@Override
	public void l(int variant) {
		//pass
	}
	
	
	@Override
	public void n(int variant, float pc) {
		//pass
	}
	
	
	public String joinParts(String... parts) {
		// Empty parts are skipped, the first non-empty one is taken as is, and each later one is
		// merged with the text so far through a two-argument string resource; a null part throws
		// NullPointerException. Example: ("", "A", "B") gives "A", then getString(id, "A", "B");
		// no parts gives "".
		String result = "";
		for (String part : parts) {
		    if (!part.isEmpty()) {
				if (TextUtils.isEmpty(result)) {
			    	result = part;
				} else {
			    	result = ((Resources) delegate).getString(2131755098, result, part);
				}
		    }
		}
		return result;
	}
	
	
	public void onTrackChange(final s4.d_2 periods) {
		//pass
	}
	
	
	public void onDataChanged(final s4.d_2 periods) {
		//pass
	}
	
	
	public void onAudioSinkError(final Exception e) {
		// The delegate must be an r4.c0_2; after logging, the error is posted to its Q0
		// dispatcher's handler as an r4.h_2 with 5, and with no handler it goes no further.
		l4.a_2.o("MediaCodecAudioRenderer", "Audio sink error", e);
		final b5.h0_2 eventDispatcher = ((r4.c0_2) delegate).Q0;
		final Handler handler = eventDispatcher.b;
		if (handler != null) {
			handler.post(new r4.h_2(eventDispatcher, e, 5));
		}
	}
	
	
	public String getLanguageLabel(final s_2 format) {
		final String language = format.d;
		final String label = format.b;
		String languageLabel;
		// An empty tag or "und" yields no language part.
		if (TextUtils.isEmpty(language) || "und".equals(language)) {
			languageLabel = "";
		} else {
			final Locale forLanguageTag = Locale.forLanguageTag(language);
			final String a = c0_2.a;
			Locale locale;
			// From SDK 24 the display locale comes from b2.a_2.m(), below that from
			// Locale.getDefault().
			if (Build.VERSION.SDK_INT >= 24) {
				locale = b2.a_2.m();
			} else {
				locale = Locale.getDefault();
			}
			final String displayName = forLanguageTag.getDisplayName(locale);
			if (!TextUtils.isEmpty((CharSequence) displayName)) {
				try {
					// Upper-cases the first code point rather than the first char, so a surrogate
					// pair stays whole; e.g. "fr" shown in a French locale turns "français" into
					// "Français".
					final int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
					languageLabel = displayName.substring(0, offsetByCodePoints).toUpperCase(locale) + displayName.substring(offsetByCodePoints);
				} catch (IndexOutOfBoundsException ex) {
					languageLabel = displayName;
				}
			}
			else {
				languageLabel = "";
			}
		}
		final String s = this.joinParts(new String[] { languageLabel, this.getRoleLabel(format) });
		// With neither a language nor a role part, the format's b field is used, or "" when that
		// is empty too.
		if (TextUtils.isEmpty((CharSequence) s)) {
			if (TextUtils.isEmpty((CharSequence) label)) {
				return "";
			}
			return label;
		} else {
			return s;
		}
	}
	
	
	public String describeTrack(final s_2 format) {
		final Resources resources = (Resources) delegate;
		final String n = format.n;
		final int j1 = format.j;
		final int f = format.F;
		final int v2 = format.v;
		final int u2 = format.u;
		final int g = format.G;
		final String k = format.k;
		// h0_2.h maps the n field to a type and -1 means it must be inferred; only 1 and 2 have
		// their own branch, and any other value falls through to the language label.
		final int h = h0_2.h(n);
		int supportedTrackType = h;
		if (h == -1) {
			// type unknown from the MIME type: infer it from the codecs, then from the remaining fields
			String s = null;
			// The first codec in k that h0_2.d maps to a value h0_2.l accepts gives 2; failing
			// that, the first one h0_2.i accepts gives 1.
			if (k != null) {
				for (String part : c0_2.P(k)) {
					String candidate = h0_2.d(part);
					if (candidate != null && h0_2.l(candidate)) {
						s = candidate;
						break;
					}
				}
			}
			if (s == null) {
				String s2 = null;
				if (k != null) {
					for (String part : c0_2.P(k)) {
						String candidate = h0_2.d(part);
						if (candidate != null && h0_2.i(candidate)) {
							s2 = candidate;
							break;
						}
					}
				}
				if (s2 == null) {
					// Without a codec match, u or v set gives 2, else F or G set gives 1, else the
					// type stays -1; -1 in each field means unset.
					if (u2 == -1 && v2 == -1) {
						if (f == -1 && g == -1) {
							supportedTrackType = -1;
						} else {
							supportedTrackType = 1;
						}
					} else {
						supportedTrackType = 2;
					}
				} else {
					supportedTrackType = 1;
				}
			} else {
				supportedTrackType = 2;
			}
		}
		String s3 = "";
		String result;

		if (supportedTrackType == 2) {
			String s6 = this.getRoleLabel(format);
			String s7;
			// The u, v string needs both set; j is divided by 1,000,000, so 1,500,000 is passed as
			// 1.5.
			if (u2 != -1 && v2 != -1) {
				s7 = resources.getString(2131755101, new Object[] { u2, v2 });
			} else {
				s7 = "";
			}
			String s8;
			if (j1 != -1) {
				s8 = resources.getString(2131755099, new Object[] { j1 / 1000000.0f });
			} else {
				s8 = "";
			}
			result = this.joinParts(new String[] { s6, s7, s8 });
		} else if (supportedTrackType == 1) {
			String s4 = this.getLanguageLabel(format);
			// F picks one string: below 1 none, while 1, 2, 6 or 7, and 8 each have their own, and
			// every other value, such as 3 or 12, shares one.
			if (f == -1 || f < 1) {
				s3 = "";
			} else if (f == 1) {
				s3 = resources.getString(2131755100);
			} else if (f == 2) {
				s3 = resources.getString(2131755109);
			} else if (f != 6 && f != 7) {
				if (f != 8) {
					s3 = resources.getString(2131755110);
				} else {
					s3 = resources.getString(2131755112);
				}
			} else {
				s3 = resources.getString(2131755111);
			}
			String s5;
			if (j1 != -1) {
				s5 = resources.getString(2131755099, new Object[] { j1 / 1000000.0f });
			} else {
				s5 = "";
			}
			result = this.joinParts(new String[] { s4, s3, s5 });
		} else {
			result = this.getLanguageLabel(format);
		}
		// With every part empty, the fallback names the d field when it holds non-blank text, else
		// uses a generic string.
		if (!result.isEmpty()) {
			return result;
		}
		String s9;
		if (format.d != null && !format.d.trim().isEmpty()) {
			s9 = resources.getString(2131755114, new Object[] { format.d });
		} else {
			s9 =resources.getString(2131755113);
		}
		return s9;
	}
	
	
	public String getRoleLabel(final s_2 format) {
		final Resources resources = (Resources) delegate;
		String string = "";
		// Each bit set in f adds a part in fixed order: 0x2, 0x4, 0x8, then 0x40 or 0x400 through
		// mask 0x440; e.g. f = 0x6 joins the first two strings.
		if ((format.f & 0x2) != 0x0) {
			string = resources.getString(2131755102);
		}
		if ((format.f & 0x4) != 0x0) {
			string = this.joinParts(new String[] { string, resources.getString(2131755105) });
		}
		if ((format.f & 0x8) != 0x0) {
			string = this.joinParts(new String[] { string, resources.getString(2131755104) });
		}
		if ((format.f & 0x440) != 0x0) {
			string = this.joinParts(new String[] { string, resources.getString(2131755103) });
		}
		return string;
	}
	
	
	public q3.c_2 getPrimaryDecoder(int track) {
		return null;
	}
	
	
	public q3.c_2 getSecondaryDecoder(int track) {
		return null;
	}
	
	
	
}
