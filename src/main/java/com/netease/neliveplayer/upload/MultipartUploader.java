/*
 * Sends form fields and files to one URL as a single multipart/form-data POST and reports whether
 * the server answered with status 200. The constructor copies both maps, and execute decides from
 * their sizes whether anything needs sending. upload then writes the field parts built by
 * formFieldsPart, each file part and the closing delimiter, in that order, before reading the
 * response.
 */
package com.netease.neliveplayer.upload;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Multipart form upload of fields and files.
 */

public class MultipartUploader {
    /**
     * fields holds form fields (name to value), files holds file fields (name to path), and url holds
     * the target URL.
     */
    private Map<String, String> fields = new HashMap<String, String>();
    /**
     * Maps each file field name to a file path; the file name sent to the server is the part of
     * the path after the last slash.
     */
    private Map<String, String> files = new HashMap<String, String>();
    private String url;

    /**
     * Copies the entries into the uploader's own maps, so later changes to the caller's maps do
     * not alter the request; passing a null map makes putAll throw.
     */
    public MultipartUploader(String url, Map<String, String> formFields, Map<String, String> files) {
        this.files.putAll(files);
        this.url = url;
        this.fields.putAll(formFields);
    }

    private boolean upload(boolean uploadFiles, boolean formFields) {
        HttpURLConnection conn = null;
        BufferedReader br = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // The connection must open within 3 seconds and each read must wait no more than 4
            // seconds; a timeout surfaces as an exception and makes the upload return false.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(4000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("connection", "Keep-Alive");
            // Every delimiter line in the body is built from the boundary declared here, so
            // changing it means changing the delimiter strings below and in formFieldsPart as
            // well.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=---------------------------7df2ad12508cc");
            DataOutputStream os = new DataOutputStream(conn.getOutputStream());
            // Field parts go first in one write, followed by the file parts; HashMap iteration
            // decides the order within each group.
            if (formFields) {
                os.write(formFieldsPart().getBytes());
            }
            if (uploadFiles) {
                for (String fieldName : files.keySet()) {
                    StringBuffer fileSb = new StringBuffer();
                    String filePath = files.get(fieldName);
                    // A path of /sdcard/logs/a.txt gives a.txt; a path with no slash gives
                    // lastIndexOf -1, so the whole path is used.
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    fileSb.append("-----------------------------7df2ad12508cc").append("\r\n")
                            .append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName
                                    + "\"\r\n").append("Content-Type:" + "application/octet-stream;charset=utf-8" + "\r\n\r\n");
                    os.write(fileSb.toString().getBytes());
                    FileInputStream fis = new FileInputStream(new File(filePath));
                    // Copies the file in chunks of up to 10000 bytes, writing only the count that
                    // read returned so the last partial chunk is not padded.
                    byte[] bs = new byte[10000];
                    int temp;
                    while ((temp = fis.read(bs)) != -1) {
                        os.write(bs, 0, temp);
                    }

                    // Ends the file content with CRLF so the next delimiter starts on its own
                    // line.
                    os.write("\r\n".getBytes());
                    fis.close();
                }
            }

            // send a boundary footer line
            os.write(("-----------------------------7df2ad12508cc--" + "\r\n").getBytes());
            os.flush();
            os.close();

            // Reading the status code waits for the server; any code other than 200, including
            // other 2xx codes, returns false.
            int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                conn.disconnect();
                return false;
            }
            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String result = "";
            String readLine;
            while ((readLine = br.readLine()) != null) {
                result += readLine;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // release resources
            try {
                if (br != null) {
                    br.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean hasFormFields() {
        return (fields.size() > 0);
    }

    private String formFieldsPart() {
        StringBuilder builder = new StringBuilder();
        if (hasFormFields()) {
            for (String fieldName : fields.keySet()) {
                StringBuffer formFieldSb = new StringBuffer();
                // Each field becomes a delimiter line, a Content-Disposition header naming the
                // field, a blank line, and then the value followed by CRLF.
                formFieldSb.append("-----------------------------7df2ad12508cc").append("\r\n")
                        .append("Content-Disposition: form-data; name=\"" + fieldName + "\"\r\n")
                        .append("\r\n").append(fields.get(fieldName) + "\r\n");
                builder.append(formFieldSb.toString());
            }
        }

        return builder.toString();
    }

    /**
     * Returns false without opening a connection when there are neither fields nor files.
     */
    public final boolean execute() {
        boolean formFields = hasFormFields();
        boolean uploadFiles = files.size() > 0;

        boolean result = false;
        if (formFields || uploadFiles) {
            result = upload(uploadFiles, formFields);
        }

        return result;
    }

}
