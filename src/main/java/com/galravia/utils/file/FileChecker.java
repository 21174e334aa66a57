/*
 * Keeps a YAML file on disk in step with a set of default keys that a subclass declares in
 * needle(), and serves the resulting values with color formatting applied. Constructing an
 * instance creates the file and its folders if absent, loads it, then runs checkStorage.
 * checkStorage calls needle to fill objectHashMap and commentsMap through addParam, copies stored
 * values over the defaults, writes missing defaults and comments into the YAML, and saves only if
 * something was added. The getters read objectHashMap, not the YAML, so setParam and reload are
 * the ways to change what they return.
 */
package com.galravia.utils.file;

import com.galravia.Liba;
import com.galravia.utils.MinecraftColor;
import com.galravia.utils.coreversion.VersionValidator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class FileChecker {
    /**
     * key to value; holds the defaults from needle until checkStorage replaces each one found in
     * the file with the stored value, and is what every getter reads.
     */
    HashMap<String, Object> objectHashMap = new HashMap<>();
    /**
     * declared comments per key, written only to keys that have no comment yet.
     */
    HashMap<String, List<String>> commentsMap = new HashMap<>();
    File file;
    YamlConfiguration config;
    String filedir;
    String header;

    public FileChecker(String filedir) {
        this.filedir = filedir;
        loadFile(filedir);
        checkStorage();
    }

    public FileChecker(String filedir, String header) {
        this(filedir);
        this.header = header;
        // this(filedir) loads and checks before header is assigned, so the header is written only
        // by this second loadFile call, which also rereads the config from disk.
        loadFile(filedir);
    }

    public void loadFile(String filedir) {
        file = new File(filedir);

        // a missing file is created empty, so loadConfiguration reads an empty config and
        // checkStorage then fills it with every default.
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        config = YamlConfiguration.loadConfiguration(file);

        // when a header is set, the file is saved on every load, even if nothing else changed.
        if (header != null) {
            config.options().header(header);
            try {
                config.save(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * placeholders are replaced in the map's iteration order before color formatting; a missing or
     * non-string key gives null. Example: "Hi {p}" with {p} mapped to Bob gives "Hi Bob".
     */
    public String getFormatted(String key, Map<String, String> placeholders) {
        Object object = objectHashMap.get(key);
        if (object instanceof String string) {
            for (Map.Entry<String, String> entry : placeholders.entrySet()) {
                string = string.replace(entry.getKey(), entry.getValue());
            }
            return MinecraftColor.format(string);
        }
        return null;
    }
    public abstract void needle();
    /**
     * rereads the file at the same path and reruns checkStorage, whose needle call resets entries
     * to defaults before stored values overwrite them again.
     */
    public void reload(){
        config = YamlConfiguration.loadConfiguration(file);
        checkStorage();
    }
    public void addParam(String key, Object object) {
        objectHashMap.put(key, object);
    }
    public void addParam(String key, Object object, String... comments){
        objectHashMap.put(key, object);
        commentsMap.put(key, Arrays.asList(comments));
    }
    /**
     * only keys already declared can be set; the value goes to the config and the in-memory map
     * together and the file is saved at once, so an IOException reaches the caller.
     */
    public boolean setParam(String key, Object object) throws IOException {
        if (objectHashMap.containsKey(key)) {
            config.set(key, object);
            objectHashMap.put(key, object);
            config.save(file);
            return true;
        }
        return false;

    }
    public double getDouble(String key) {
        // Number covers both Integer and Double read back from YAML; a missing key or non-numeric
        // value throws.
        return ((Number) objectHashMap.get(key)).doubleValue();
    }

    public String getString(String key) {
        Object object = objectHashMap.get(key);
        if (object instanceof String string) {
            return MinecraftColor.format(string);
        }
        return null;
    }

    public List<String> getStringOrList(String key) {
        List<String> strings = new ArrayList<>();
        // a single string becomes a one-element list; a list goes through getParamList, whose
        // elements must all be strings; any other type gives an empty list.
        if (objectHashMap.get(key) instanceof String) {
            strings.add(getString(key));
        }
        if (objectHashMap.get(key) instanceof List<?>) {
            strings.addAll((Collection<? extends String>) getParamList(key));
        }
        return strings;
    }
    /**
     * unlike the method above, non-string list elements are skipped rather than cast.
     */
    public List<String> getStringOrList(String key, Map<String, String> placeholders) {
        List<String> result = new ArrayList<>();
        Object raw = objectHashMap.get(key);
        if (raw instanceof String singleLine) {
            result.add(applyFormatting(singleLine, placeholders));
        }
        if (raw instanceof List<?> list) {
            for (Object line : list) {
                if (line instanceof String str) {
                    result.add(applyFormatting(str, placeholders));
                }
            }
        }
        return result;
    }
    private String applyFormatting(String input, Map<String, String> placeholders) {
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            input = input.replace(entry.getKey(), entry.getValue());
        }
        return MinecraftColor.format(input);
    }


    public List<?> getParamList(String key){
        Object object = objectHashMap.get(key);

        List<String> strings = new ArrayList<>();
        if(object instanceof List<?> list){
            for (int i = 0; i<list.size(); i++) {
                // a non-string element throws ClassCastException here; the list is rebuilt, so the
                // stored list is left unformatted.
                String string = (String) list.get(i);
                string = MinecraftColor.format(string);
                strings.add(i, string);
            }
            return strings;

        }
        return null;
    }

    public <K, V> Map<K, V> getMap(String key, Class<K> keyType, Class<V> valueType) {



        // a nested section read from the file arrives as a ConfigurationSection; any other object,
        // such as a Map default that was never in the file, yields an empty map.
        Object obj = objectHashMap.get(key);
        Map<K, V> map = getKvMap(keyType, valueType, obj);

        for (Map.Entry<K,V> item : map.entrySet()){
            // string and list values are color formatted in place through setValue on the new
            // map's entries.
            if(item.getValue() instanceof String string){
                item.setValue((V)MinecraftColor.format(string));
            }
            if(item.getValue() instanceof List<?> list){
                List<String> strings = new ArrayList<>();
                for (int i = 0; i<list.size(); i++) {
                    String string = (String) list.get(i);
                    string = MinecraftColor.format(string);
                    strings.add(i, string);
                }
                item.setValue((V)strings);
            }
        }
        return map;
    }

    private <K, V> Map<K, V> getKvMap(Class<K> keyType, Class<V> valueType, Object obj) {
        Map<K, V> map = new HashMap<>();

        if (obj instanceof ConfigurationSection section) {
            // getKeys(false) takes only direct children; the cast throws if a value does not fit
            // valueType, e.g. a nested section when V is String.
            for (String subKey : section.getKeys(false)) {
                Object value = section.get(subKey);
                map.put(keyType.cast(subKey), valueType.cast(value));
            }
        }
        return map;
    }

    public boolean getBool(String key) {
        // unboxing throws NullPointerException for a missing key and ClassCastException for a
        // non-boolean.
        return (boolean) objectHashMap.get(key);
    }

    public int getInt(String key) {
        // the cast needs an Integer, so a YAML value such as 2.5, read back as a Double, throws.
        return (int) objectHashMap.get(key);
    }

    @Override
    public String toString() {
        // one "key value" line per entry, in HashMap order.
        String string = "";
        for (Map.Entry<String, Object> entry : objectHashMap.entrySet()) {
            string = string + entry.getKey() + " " + entry.getValue().toString() + '\n';
        }

        return string;
    }

    public void checkStorage() {
        // needle repopulates both maps first, so subclasses declare every default and comment
        // there.
        this.needle();
        boolean changed = false;

        // Проверка значений
        for (Map.Entry<String, Object> entry : objectHashMap.entrySet()) {
            // put on a key that already exists changes no structure, so updating values during
            // this entrySet loop is allowed.
            if (config.contains(entry.getKey())) {
                Object object = config.get(entry.getKey());
                objectHashMap.put(entry.getKey(), object);
            } else {
                changed = true;
                config.set(entry.getKey(), entry.getValue());
            }
        }

        // Проверка комментариев (только для версии сервера выше 1.17.2)
        for (Map.Entry<String, List<String>> entry : commentsMap.entrySet()) {
            // getComments and setComments are looked up by reflection at run time, and only when
            // VersionValidator reports the server is after the given version; otherwise no
            // comments are written.
            if (VersionValidator.check("1.17.2", VersionValidator.EventTime.AFTER, Liba.getPlugin())) {
                try {
                    // Используем рефлексию для вызова метода getComments
                    Method getCommentsMethod = config.getClass().getMethod("getComments", String.class);
                    List<String> comments = (List<String>) getCommentsMethod.invoke(config, entry.getKey());

                    // only keys with no comment get the declared one, so comments edited in the
                    // file are kept.
                    if (comments.isEmpty()) {
                        // Используем рефлексию для вызова метода setComments
                        Method setCommentsMethod = config.getClass().getMethod("setComments", String.class, List.class);
                        setCommentsMethod.invoke(config, entry.getKey(), entry.getValue());
                        changed = true;
                    }
                } catch (Exception e) {
                    throw new RuntimeException("Ошибка при установке комментария в конфигурацию.", e);
                }
            }
        }

        // Сохранение изменений в файле
        if (changed) {
            // the file is written only when a default value or a comment was added.
            try {
                config.save(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public String getFiledir() {
        return filedir;
    }

    /**
     * returns the live config; edits to it reach the getters only after reload or setParam.
     */
    public YamlConfiguration getConfig() {
        return config;
    }
}
