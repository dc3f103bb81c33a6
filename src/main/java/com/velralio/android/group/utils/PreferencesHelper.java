/*
 * Reads a preferences XML into named groups of item maps and binds those items to an activity's
 * views through the default SharedPreferences. inflate fills m_inflatedData and gathers each
 * item's default into m_defaultValues. getInflatedData hands a group to registerActivity, which
 * stores it per activity, merges its defaults and can bind at once through apply2Activity.
 * bindView sets each CheckBox or PreferenceTextView from the stored value and installs a listener
 * that writes edits back. The one-argument getters fall back to the gathered defaults, so a
 * default takes effect only after inflate or registerActivity has seen its key.
 */
package com.velralio.android.group.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dp.android.widget.PreferenceTextView;
import com.velralio.android.group.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Binds views described in a preferences XML to the default SharedPreferences. Each item is a map
 * with the ITEMFIELD_* keys. Its type is one of the DATATYPE_* codes.
 */
public class PreferencesHelper {
    /**
     * XML attribute names. inflate reads a group's name through ATTR_NAME and an item's default
     * through ATTR_DEFAULTVALUE; the other item attributes are read through the ITEMFIELD_*
     * constants, which carry the same strings as ATTR_KEY, ATTR_TYPE, ATTR_VIEW and ATTR_ARRAY.
     */
    public static final String ATTR_ARRAY = "array";
    public static final String ATTR_DEFAULTVALUE = "defaultValue";
    public static final String ATTR_KEY = "key";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_VIEW = "view";
    /**
     * Codes stored under ITEMFIELD_TYPE. bindView reads a missing type as 0, the boolean code.
     */
    public static final int DATATYPE_BOOLEAN = 0;
    public static final int DATATYPE_FLOAT = 3;
    public static final int DATATYPE_INTEGER = 1;
    public static final int DATATYPE_LIST = 4;
    public static final int DATATYPE_STRING = 2;
    public static final int DATATYPE_UNKNOWN = -1;
    /**
     * Keys of an item map. The default is stored under "default" although the XML attribute is
     * "defaultValue".
     */
    public static final String ITEMFIELD_ARRAY = "array";
    public static final String ITEMFIELD_DEFAULT = "default";
    public static final String ITEMFIELD_KEY = "key";
    public static final String ITEMFIELD_TYPE = "type";
    public static final String ITEMFIELD_VIEW = "view";
    /**
     * Expected nesting is preferences, then group, then item. An item before any group, or a group
     * closing before any preferences tag when no earlier inflate created the map, throws and ends
     * inflate.
     */
    public static final String TAG_GROUP = "group";
    public static final String TAG_ITEM = "item";
    public static final String TAG_PREFERENCES = "preferences";
    /**
     * Preference key to default value, merged over all groups and lists seen; a later default for
     * the same key replaces the earlier one. Created lazily.
     */
    private HashMap<String, Object> m_defaultValues;
    private Context m_context;
    /**
     * Group name to its items; null until a preferences tag is parsed, and replaced by a new map
     * at each preferences tag.
     */
    private HashMap<String, ArrayList<HashMap<String, Object>>> m_inflatedData;
    private SharedPreferences m_preferences;
    /**
     * Holds each registered activity strongly until unregisterActivity removes it.
     */
    private HashMap<Activity, ArrayList<HashMap<String, Object>>> m_registeredActivities = new HashMap<>();

    public PreferencesHelper(Context context) {
        this.m_context = context;
        // m_preferences is still null here, so this stores the default SharedPreferences, which
        // getPreferences returns from then on.
        this.m_preferences = getPreferences();
    }

    /**
     * Event types follow XmlPullParser: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG. Any exception
     * stops parsing and is only logged. Groups finished before the failure stay in m_inflatedData,
     * and input is closed either way.
     */
    public void inflate(InputStream input) {
        try (input) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(input, "utf-8");
            int eventType = parser.next();
            ArrayList<HashMap<String, Object>> curList = null;
            String groupKey = null;
            // Only start and end tags do anything; text and other events fall through the switch
            // untouched.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (TAG_PREFERENCES.equals(name)) {
                            this.m_inflatedData = new HashMap<>();
                            break;
                        } else if (TAG_GROUP.equals(name)) {
                            curList = new ArrayList<>();
                            // A group without a name attribute is stored under the null key; a
                            // repeated name replaces the earlier list when it closes.
                            groupKey = parser.getAttributeValue(null, ATTR_NAME);
                            break;
                        } else if (TAG_ITEM.equals(name)) {
                            HashMap<String, Object> item = new HashMap<>();
                            // A missing key attribute stores null as the key.
                            item.put(ITEMFIELD_KEY, parser.getAttributeValue(null, ITEMFIELD_KEY));
                            int type = DATATYPE_UNKNOWN;
                            // A missing type attribute throws here. An unrecognised value keeps
                            // DATATYPE_UNKNOWN.
                            String strType = parser.getAttributeValue(null, ITEMFIELD_TYPE);
                            if (strType.equals("boolean")) {
                                type = DATATYPE_BOOLEAN;
                            } else if (strType.equals("int")) {
                                type = DATATYPE_INTEGER;
                            } else if (strType.equals("string")) {
                                type = DATATYPE_STRING;
                            } else if (strType.equals("float")) {
                                type = DATATYPE_FLOAT;
                            } else if (strType.equals("list")) {
                                type = DATATYPE_LIST;
                            }
                            item.put(ITEMFIELD_TYPE, type);
                            // "view" and "array" name fields of the app's R.id and R.array,
                            // looked up by reflection. An unknown name throws
                            // NoSuchFieldException.
                            int viewId = R.id.class.getField(parser.getAttributeValue(null, ITEMFIELD_VIEW)).getInt(null);
                            item.put(ITEMFIELD_VIEW, viewId);
                            // Only list items need an array attribute; for other types it is
                            // ignored.
                            if (type == DATATYPE_LIST) {
                                item.put(ITEMFIELD_ARRAY, R.array.class.getField(parser.getAttributeValue(null, ITEMFIELD_ARRAY)).getInt(null));
                            }
                            String defaultValue = parser.getAttributeValue(null, ATTR_DEFAULTVALUE);
                            // An absent or empty defaultValue stores no default, and unknown types
                            // never store one. A value that fails to parse, such as "abc" on an
                            // int item, throws NumberFormatException and ends inflate.
                            // parseBoolean gives true only for "true" in any case, so "yes"
                            // becomes false.
                            if (!TextUtils.isEmpty(defaultValue)) {
                                switch (type) {
                                    case DATATYPE_BOOLEAN:
                                        item.put(ITEMFIELD_DEFAULT, Boolean.parseBoolean(defaultValue));
                                        break;
                                    case DATATYPE_INTEGER:
                                    case DATATYPE_LIST:
                                        // A list default is an index into the string array, not
                                        // the entry text: defaultValue="1" selects the second
                                        // entry.
                                        item.put(ITEMFIELD_DEFAULT, Integer.parseInt(defaultValue));
                                        break;
                                    case DATATYPE_STRING:
                                        item.put(ITEMFIELD_DEFAULT, defaultValue);
                                        break;
                                    case DATATYPE_FLOAT:
                                        item.put(ITEMFIELD_DEFAULT, Float.parseFloat(defaultValue));
                                        break;
                                }
                            }
                            curList.add(item);
                            break;
                        } else {
                            break;
                        }
                    case XmlPullParser.END_TAG:
                        String endName = parser.getName();
                        if (TAG_GROUP.equals(endName)) {
                            // Defaults are merged only when a group closes, so items of a group
                            // left unclosed get no default.
                            this.m_inflatedData.put(groupKey, curList);
                            loadDefaultValues(curList);
                            break;
                        } else {
                            break;
                        }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            Log.e("PreferencesHelper", "Preferences inflate failed", e);
        }
    }

    /**
     * Returns null before any inflate and for unknown group names. The list returned is the stored
     * one itself.
     */
    public ArrayList<HashMap<String, Object>> getInflatedData(String groupName) {
        if (this.m_inflatedData != null) {
            return this.m_inflatedData.get(groupName);
        }
        return null;
    }

    /**
     * Items without a default leave any earlier default for their key in place.
     */
    private void loadDefaultValues(ArrayList<HashMap<String, Object>> list) {
        if (this.m_defaultValues == null) {
            this.m_defaultValues = new HashMap<>();
        }
        int len = list.size();
        for (int i = 0; i < len; i++) {
            HashMap<String, Object> item = list.get(i);
            String key = (String) item.get(ITEMFIELD_KEY);
            Object defaultValue = item.get(ITEMFIELD_DEFAULT);
            if (defaultValue != null) {
                this.m_defaultValues.put(key, defaultValue);
            }
        }
    }

    /**
     * Registering the same activity again replaces its list; defaults from both lists stay merged.
     */
    public void registerActivity(Activity activity, ArrayList<HashMap<String, Object>> list, boolean doBind) {
        this.m_registeredActivities.put(activity, list);
        loadDefaultValues(list);
        if (doBind) {
            apply2Activity(activity);
        }
    }

    /**
     * Only drops the reference; listeners already set on the views keep writing to
     * SharedPreferences.
     */
    public void unregisterActivity(Activity activity) {
        if (this.m_registeredActivities != null && this.m_registeredActivities.containsKey(activity)) {
            this.m_registeredActivities.remove(activity);
        }
    }

    /**
     * Does nothing for an activity that is not registered. Calling it again rereads the stored
     * values and replaces the listeners.
     */
    public void apply2Activity(Activity activity) {
        if (this.m_registeredActivities.containsKey(activity)) {
            ArrayList<HashMap<String, Object>> bindingData = this.m_registeredActivities.get(activity);
            int len = bindingData.size();
            for (int i = 0; i < len; i++) {
                bindView(activity, bindingData.get(i));
            }
        }
    }

    private SharedPreferences getPreferences() {
        if (this.m_preferences != null) {
            return this.m_preferences;
        }
        return PreferenceManager.getDefaultSharedPreferences(this.m_context);
    }

    /**
     * A view id not found in the activity gives null and nothing is bound. CheckBox is tested
     * first because it is also a TextView.
     */
    private void bindView(final Activity activity, final HashMap<String, Object> item) {
        final String key = (String) item.get(ITEMFIELD_KEY);
        int viewId = Utils.convertToInt(item.get(ITEMFIELD_VIEW), 0);
        View v = activity.findViewById(viewId);
        final int type = Utils.convertToInt(item.get(ITEMFIELD_TYPE), 0);
        Object objDefaultValue = item.get(ITEMFIELD_DEFAULT);
        if (v instanceof CheckBox) {
            boolean defaultValue = false;
            if (objDefaultValue != null) {
                // The cast needs a Boolean default, which inflate stores only for boolean items.
                defaultValue = (Boolean) objDefaultValue;
            }
            boolean checked = getPreferences().getBoolean(key, defaultValue);
            CheckBox ckb = (CheckBox) v;
            ckb.setChecked(checked);
            ckb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A listener stored as the view's tag is notified as well
                    Object extraCallback = buttonView.getTag();
                    if (extraCallback instanceof CompoundButton.OnCheckedChangeListener) {
                        ((CompoundButton.OnCheckedChangeListener) extraCallback).onCheckedChanged(buttonView, isChecked);
                    }
                    // The tag listener runs before the new state is saved; the write goes to
                    // m_preferences, the same object getPreferences returns.
                    SharedPreferences.Editor editor = m_preferences.edit();
                    editor.putBoolean(key, isChecked);
                    editor.commit();
                }
            });
        } else if (v instanceof TextView) {
            // Boolean and unknown types leave value null, so setText and setValueText get null.
            String value = null;
            switch (type) {
                case DATATYPE_INTEGER:
                    int intDefault = 0;
                    if (objDefaultValue != null) {
                        intDefault = Utils.convertToInt(objDefaultValue, 0);
                    }
                    value = String.valueOf(getPreferences().getInt(key, intDefault));
                    break;
                case DATATYPE_STRING:
                    String stringDefault = null;
                    if (objDefaultValue != null) {
                        stringDefault = (String) objDefaultValue;
                    }
                    value = getPreferences().getString(key, stringDefault);
                    break;
                case DATATYPE_FLOAT:
                    float floatDefault = 0.0f;
                    if (objDefaultValue != null) {
                        floatDefault = (Float) objDefaultValue;
                    }
                    value = String.valueOf(getPreferences().getFloat(key, floatDefault));
                    break;
                case DATATYPE_LIST:
                    int nDefaultValue = 0;
                    if (objDefaultValue != null) {
                        nDefaultValue = Utils.convertToInt(objDefaultValue, 0);
                    }
                    int id = Utils.convertToInt(item.get(ITEMFIELD_ARRAY), 0);
                    String[] stringArray = activity.getResources().getStringArray(id);
                    // Example: with entries {"Low","Medium","High"} a stored 2 shows "High". A
                    // stored index outside the array throws ArrayIndexOutOfBoundsException.
                    int nIndex = getPreferences().getInt(key, nDefaultValue);
                    value = stringArray[nIndex];
                    break;
            }
            TextView tv = (TextView) v;
            tv.setText(value);
            // Any non-CheckBox TextView bound here must be a PreferenceTextView, or this cast
            // throws ClassCastException.
            PreferenceTextView ptv = (PreferenceTextView) tv;
            ptv.setValueText(value);
            ptv.setOnPreferenceChangedListener(new PreferenceTextView.OnPreferenceChangedListener() {
                @Override
                public void onPreferenceChanged(PreferenceTextView view, CharSequence oldText, CharSequence newText) {
                    // The saved value comes from the view's value text, not from newText.
                    String text = view.getValueText();
                    SharedPreferences.Editor editor = PreferencesHelper.this.getPreferences().edit();
                    // Empty text removes the key, so later reads fall back to the default.
                    if (TextUtils.isEmpty(text)) {
                        editor.remove(key);
                    } else {
                        switch (type) {
                            case DATATYPE_INTEGER:
                                // Non-numeric text throws NumberFormatException inside the
                                // listener and nothing is committed.
                                editor.putInt(key, Integer.parseInt(text));
                                break;
                            case DATATYPE_STRING:
                                editor.putString(key, text);
                                break;
                            case DATATYPE_FLOAT:
                                editor.putFloat(key, Float.parseFloat(text));
                                break;
                            case DATATYPE_LIST:
                                int arrayId = Utils.convertToInt(item.get(ITEMFIELD_ARRAY), 0);
                                String[] entries = activity.getResources().getStringArray(arrayId);
                                // Text matching no entry stores index 0. Example: "Medium" among
                                // {"Low","Medium","High"} stores 1.
                                int index = 0;
                                for (int i = 0; i < entries.length; i++) {
                                    if (text.equals(entries[i])) {
                                        index = i;
                                        break;
                                    }
                                }
                                editor.putInt(key, index);
                                break;
                        }
                    }
                    // Boolean and unknown types put nothing, so for them this commit changes
                    // nothing.
                    editor.commit();
                }
            });
        }
    }

    /**
     * Falls back to the default gathered for the key, or null if there is none. The cast throws
     * ClassCastException if that default is not a String.
     */
    public String getString(String key) {
        if (this.m_defaultValues == null) {
            this.m_defaultValues = new HashMap<>();
        }
        return getPreferences().getString(key, (String) this.m_defaultValues.get(key));
    }

    /**
     * commit writes synchronously on the calling thread and its success flag is ignored. Bound
     * views do not show the new value until apply2Activity runs again.
     */
    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Passes the gathered default to Utils.convertToInt with 0 as its fallback argument.
     */
    public int getInt(String key) {
        if (this.m_defaultValues == null) {
            this.m_defaultValues = new HashMap<>();
        }
        return getPreferences().getInt(key, Utils.convertToInt(this.m_defaultValues.get(key), 0));
    }

    /**
     * Uses the caller's default and ignores m_defaultValues.
     */
    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * A missing default reads as false; a default that is not a Boolean throws ClassCastException
     * at the cast.
     */
    public boolean getBoolean(String key) {
        if (this.m_defaultValues == null) {
            this.m_defaultValues = new HashMap<>();
        }
        Boolean defaultValue = (Boolean) this.m_defaultValues.get(key);
        return getPreferences().getBoolean(key, defaultValue != null && defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A missing default reads as 0.0f; a default of another type, such as the Integer of an int
     * item, throws ClassCastException at the cast.
     */
    public float getFloat(String key) {
        if (this.m_defaultValues == null) {
            this.m_defaultValues = new HashMap<>();
        }
        Float defaultValue = (Float) this.m_defaultValues.get(key);
        return getPreferences().getFloat(key, defaultValue != null ? defaultValue : 0.0f);
    }

    public float getFloat(String key, float defaultValue) {
        return getPreferences().getFloat(key, defaultValue);
    }

    public void saveFloat(String key, float value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putFloat(key, value);
        editor.commit();
    }
}
