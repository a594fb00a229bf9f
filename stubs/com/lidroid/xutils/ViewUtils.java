// Stand-in for xUtils 2's ViewUtils (view injection); the library is not served by any registry.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	/** Fills the activity's own @ViewInject fields from its content view. */
	public static void inject(Activity activity) {
		for (Field field : activity.getClass().getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject != null) {
				set(activity, field, activity.findViewById(viewInject.value()));
			}
		}
	}

	/** Fills the handler's own @ViewInject fields from the given view's tree. */
	public static void inject(Object handler, View view) {
		for (Field field : handler.getClass().getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject != null) {
				set(handler, field, view.findViewById(viewInject.value()));
			}
		}
	}

	// An id that is not found, or a view of another type, leaves the field as it is.
	private static void set(Object handler, Field field, View found) {
		if (found == null || !field.getType().isInstance(found)) {
			return;
		}
		try {
			field.setAccessible(true);
			field.set(handler, found);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
