/*
 * Loads the category list once from the internal file data/category into two static lists kept
 * index-aligned, so a display name and its filename share a position. The getters return array
 * snapshots, so load must run before them or they return empty arrays.
 */
package com.selleren.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CategoryManager {
    private static ArrayList<String> categories = new ArrayList<String>();
    private static ArrayList<String> filenames = new ArrayList<String>();

    public static void load() {
        // Repeat calls do nothing once anything has loaded; a file with no valid line leaves the
        // list empty, so the next call reads it again.
        if (categories.isEmpty()) {
            FileHandle handle = Gdx.files.internal("data/category");

            try (InputStream in = handle.read();
                 BufferedReader buf = new BufferedReader(new InputStreamReader(in))) {
                String s;
                String[] value;

                while (true) {
                    s = buf.readLine();
                    if (s == null) {
                        break;
                    }
                    if (s.length() > 0) {
                        value = s.split(",");

                        // Only lines with exactly one comma count, e.g. "Animals, animals.txt"
                        // gives " Animals" (leading space added) and "animals.txt"; other lines
                        // are skipped.
                        if (value.length == 2) {
                            categories.add(" " + value[0].trim());
                            filenames.add(value[1].trim());
                        }
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    public static Object[] getCategories() {
        return categories.toArray();
    }

    public static String[] getStringCategories() {
        return categories.toArray(new String[0]);
    }

    public static Object[] getFilenames() {
        return filenames.toArray();
    }
}
