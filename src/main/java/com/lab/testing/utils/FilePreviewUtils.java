/*
 * Maps a file name or URL to a type icon by asking the JAttachUtils predicates one after another,
 * and strips the path and extension from a file name. defaultFileIcon and defaultFileIconRange run
 * nearly the same chain but return different icon sets, each with its own fallback for empty or
 * unrecognised input. Both stop at the first predicate that returns true. So when more than one
 * predicate accepts a name, the order of the checks decides the icon.
 */
package com.lab.testing.utils;

import android.text.TextUtils;

import com.lab.testing.R;

/**
 * des:根据文件后缀判断对应显示的icon
 */

public class FilePreviewUtils {

    private static final String TAG = "FilePreviewUtils";

    /**
     * Package-private callback taking a file URL, so only code in com.lab.testing.utils can
     * implement or refer to it.
     */
    interface FilePreviewExtra {
        void previewExtra(String fileUrl);
    }

    /**
     * Starts from ic_format_unknown and overwrites it at most once, at the first matching
     * predicate. A name that no predicate accepts keeps the unknown icon.
     */
    public static int defaultFileIcon(String absUrl) {
        int icon = R.mipmap.ic_format_unknown;

        // Null and "" both return the unknown icon before any JAttachUtils call is made.
        if (TextUtils.isEmpty(absUrl)) return icon;
        if (JAttachUtils.isAVI(absUrl)) {
            icon = R.mipmap.ic_format_avi;
        } else if (JAttachUtils.isBLANK(absUrl)) {
            icon = R.mipmap.ic_format_blank;
        } else if (JAttachUtils.isBMP(absUrl)) {
            icon = R.mipmap.ic_format_bmp;
        } else if (JAttachUtils.isCAR(absUrl)) {
            icon = R.mipmap.ic_format_car;
        } else if (JAttachUtils.isDIB(absUrl)) {
            icon = R.mipmap.ic_format_dib;
        } else if (JAttachUtils.isDOCX(absUrl)) {
            icon = R.mipmap.ic_format_docx;
        } else if (JAttachUtils.isDOC(absUrl)) {
            icon = R.mipmap.ic_format_doc;
        } else if (JAttachUtils.isEMF(absUrl)) {
            icon = R.mipmap.ic_format_emf;
        } else if (JAttachUtils.isEXE(absUrl)) {
            icon = R.mipmap.ic_format_exe;
        } else if (JAttachUtils.isFLV(absUrl)) {
            icon = R.mipmap.ic_format_flv;
        } else if (JAttachUtils.isGIF(absUrl)) {
            icon = R.mipmap.ic_format_gif;
        } else if (JAttachUtils.isGZIP(absUrl)) {
            icon = R.mipmap.ic_format_gzip;
        } else if (JAttachUtils.isHtml(absUrl)) {
            icon = R.mipmap.ic_format_html;
        } else if (JAttachUtils.isHtm(absUrl)) {
            icon = R.mipmap.ic_format_htm;
        } else if (JAttachUtils.isICO(absUrl)) {
            icon = R.mipmap.ic_format_ico;
        } else if (JAttachUtils.isISO(absUrl)) {
            icon = R.mipmap.ic_format_iso;
        } else if (JAttachUtils.isJAR(absUrl)) {
            icon = R.mipmap.ic_format_jar;
        } else if (JAttachUtils.isJFIF(absUrl)) {
            icon = R.mipmap.ic_format_jfif;
        } else if (JAttachUtils.isJIF(absUrl)) {
            icon = R.mipmap.ic_format_jif;
        } else if (JAttachUtils.isJPEG(absUrl)) {
            icon = R.mipmap.ic_format_jpeg;
        } else if (JAttachUtils.isJPG(absUrl)) {
            icon = R.mipmap.ic_format_jpg;
        } else if (JAttachUtils.isMP3(absUrl)) {
            icon = R.mipmap.ic_format_mp3;
        } else if (JAttachUtils.isMP4(absUrl)) {
            icon = R.mipmap.ic_format_mp4;
        } else if (JAttachUtils.isMPG(absUrl)) {
            icon = R.mipmap.ic_format_mpg;
        } else if (JAttachUtils.isPCX(absUrl)) {
            icon = R.mipmap.ic_format_pcx;
        } else if (JAttachUtils.isPDF(absUrl)) {
            icon = R.mipmap.ic_format_pdf;
        } else if (JAttachUtils.isPNG(absUrl)) {
            icon = R.mipmap.ic_format_png;
        } else if (JAttachUtils.isPPTX(absUrl)) {
            icon = R.mipmap.ic_format_pptx;
        } else if (JAttachUtils.isPPT(absUrl)) {
            icon = R.mipmap.ic_format_ppt;
        } else if (JAttachUtils.isRAM(absUrl)) {
            icon = R.mipmap.ic_format_ram;
        } else if (JAttachUtils.isRAR(absUrl)) {
            icon = R.mipmap.ic_format_rar;
        } else if (JAttachUtils.isRLE(absUrl)) {
            icon = R.mipmap.ic_format_rle;
        } else if (JAttachUtils.isRMVB(absUrl)) {
            icon = R.mipmap.ic_format_rmvb;
        } else if (JAttachUtils.isSWF(absUrl)) {
            icon = R.mipmap.ic_format_swf;
        } else if (JAttachUtils.isTXT(absUrl)) {
            icon = R.mipmap.ic_format_txt;
        } else if (JAttachUtils.isWMA(absUrl)) {
            icon = R.mipmap.ic_format_wma;
        } else if (JAttachUtils.isWMV(absUrl)) {
            icon = R.mipmap.ic_format_wmv;
        } else if (JAttachUtils.isXLSX(absUrl)) {
            icon = R.mipmap.ic_format_xlsx;
        } else if (JAttachUtils.isXLS(absUrl)) {
            icon = R.mipmap.ic_format_xls;
        } else if (JAttachUtils.isZIP(absUrl)) {
            icon = R.mipmap.ic_format_zip;
        } else if (JAttachUtils.isAMR(absUrl)) {
            icon = R.mipmap.ic_format_amr;
        }

        return icon;
    }

    /**
     * Same order of checks as defaultFileIcon, but it returns the *_range icons and falls back to
     * ic_format_empty_range. There is no AMR branch, so a name that only isAMR accepts ends at the
     * fallback.
     */
    public static int defaultFileIconRange(String absUrl) {
        int icon = R.mipmap.ic_format_empty_range;

        // Null or "" returns the empty_range icon without calling JAttachUtils.
        if (TextUtils.isEmpty(absUrl)) return icon;
        if (JAttachUtils.isAVI(absUrl)) {
            icon = R.mipmap.ic_format_avi_range;
        } else if (JAttachUtils.isBLANK(absUrl)) {
            icon = R.mipmap.ic_format_blank_range;
        } else if (JAttachUtils.isBMP(absUrl)) {
            icon = R.mipmap.ic_format_bmp_range;
        } else if (JAttachUtils.isCAR(absUrl)) {
            icon = R.mipmap.ic_format_car_range;
        } else if (JAttachUtils.isDIB(absUrl)) {
            icon = R.mipmap.ic_format_dib_range;
        } else if (JAttachUtils.isDOCX(absUrl)) {
            icon = R.mipmap.ic_format_docx_range;
        } else if (JAttachUtils.isDOC(absUrl)) {
            icon = R.mipmap.ic_format_doc_range;
        } else if (JAttachUtils.isEMF(absUrl)) {
            icon = R.mipmap.ic_format_emf_range;
        } else if (JAttachUtils.isEXE(absUrl)) {
            icon = R.mipmap.ic_format_exe_range;
        } else if (JAttachUtils.isFLV(absUrl)) {
            icon = R.mipmap.ic_format_flv_range;
        } else if (JAttachUtils.isGIF(absUrl)) {
            icon = R.mipmap.ic_format_gif_range;
        } else if (JAttachUtils.isGZIP(absUrl)) {
            icon = R.mipmap.ic_format_gzip_range;
        } else if (JAttachUtils.isHtml(absUrl)) {
            icon = R.mipmap.ic_format_html_range;
        } else if (JAttachUtils.isHtm(absUrl)) {
            icon = R.mipmap.ic_format_htm_range;
        } else if (JAttachUtils.isICO(absUrl)) {
            icon = R.mipmap.ic_format_ico_range;
        } else if (JAttachUtils.isISO(absUrl)) {
            icon = R.mipmap.ic_format_iso_range;
        } else if (JAttachUtils.isJAR(absUrl)) {
            icon = R.mipmap.ic_format_jar_range;
        } else if (JAttachUtils.isJFIF(absUrl)) {
            icon = R.mipmap.ic_format_jfif_range;
        } else if (JAttachUtils.isJIF(absUrl)) {
            icon = R.mipmap.ic_format_jif_range;
        } else if (JAttachUtils.isJPEG(absUrl)) {
            icon = R.mipmap.ic_format_jpeg_range;
        } else if (JAttachUtils.isJPG(absUrl)) {
            icon = R.mipmap.ic_format_jpg_range;
        } else if (JAttachUtils.isMP3(absUrl)) {
            icon = R.mipmap.ic_format_mp3_range;
        } else if (JAttachUtils.isMP4(absUrl)) {
            icon = R.mipmap.ic_format_mp4_range;
        } else if (JAttachUtils.isMPG(absUrl)) {
            icon = R.mipmap.ic_format_mpg_range;
        } else if (JAttachUtils.isPCX(absUrl)) {
            icon = R.mipmap.ic_format_pcx_range;
        } else if (JAttachUtils.isPDF(absUrl)) {
            icon = R.mipmap.ic_format_pdf_range;
        } else if (JAttachUtils.isPNG(absUrl)) {
            icon = R.mipmap.ic_format_png_range;
        } else if (JAttachUtils.isPPTX(absUrl)) {
            icon = R.mipmap.ic_format_pptx_range;
        } else if (JAttachUtils.isPPT(absUrl)) {
            icon = R.mipmap.ic_format_ppt_range;
        } else if (JAttachUtils.isRAM(absUrl)) {
            icon = R.mipmap.ic_format_ram_range;
        } else if (JAttachUtils.isRAR(absUrl)) {
            icon = R.mipmap.ic_format_rar_range;
        } else if (JAttachUtils.isRLE(absUrl)) {
            icon = R.mipmap.ic_format_rle_range;
        } else if (JAttachUtils.isRMVB(absUrl)) {
            icon = R.mipmap.ic_format_rmvb_range;
        } else if (JAttachUtils.isSWF(absUrl)) {
            icon = R.mipmap.ic_format_swf_range;
        } else if (JAttachUtils.isTXT(absUrl)) {
            icon = R.mipmap.ic_format_txt_range;
        } else if (JAttachUtils.isWMA(absUrl)) {
            icon = R.mipmap.ic_format_wma_range;
        } else if (JAttachUtils.isWMV(absUrl)) {
            icon = R.mipmap.ic_format_wmv_range;
        } else if (JAttachUtils.isXLSX(absUrl)) {
            icon = R.mipmap.ic_format_xlsx_range;
        } else if (JAttachUtils.isXLS(absUrl)) {
            icon = R.mipmap.ic_format_xls_range;
        } else if (JAttachUtils.isZIP(absUrl)) {
            icon = R.mipmap.ic_format_zip_range;
        }
        return icon;
    }

    /**
     * 去掉后缀的文件名
     *
     * @param name 带后缀文件名
     * @return 去掉后缀的文件名
     */
    public static String getFileName(String name) {
        // 获取文件名
        int index = name.lastIndexOf("/");
        // A null name throws NullPointerException at the first lastIndexOf. The path up to the
        // last '/' is cut first, so a dot in a folder name is never taken as the extension:
        // "dir.v1/readme" gives "readme", not "dir".
        if (index != -1) {
            name = name.substring(index + 1);
        }
        // Only the last '.' and what follows are removed, so "docs/report.v2.pdf" gives
        // "report.v2". A name without a dot stays whole, and ".nomedia" becomes "".
        index = name.lastIndexOf(".");
        if (index != -1) {
            name = name.substring(0, index);
        }
        return name;
    }
}
