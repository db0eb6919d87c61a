/*
 * Classifies a file name into preview categories by looking for extension substrings anywhere in
 * the name. The single checks call String.contains on the raw name, so they are case-sensitive,
 * match in the middle of a name and throw NullPointerException on null; only isWinZip and isWPS
 * test for null and lower-case the name first. The grouping checks (isCanMultioleFilePreview,
 * isWebUrl, isOffice, isPhoto, isAudio, isVideo) OR the single checks together and stop at the
 * first match.
 */
package com.lab.testing.utils;

public class JAttachUtils {

    /**
     * True for office documents, PDF, text, archives or web pages. A null name reaches isPPT first
     * and throws there, even though isWinZip would accept null. Example: "notes.TXT" gives false
     * because isTXT is case-sensitive, while "pack.ZIP" gives true through isWinZip.
     */
    public static boolean isCanMultioleFilePreview(String fileName) {
        return isOffice(fileName)||isPDF(fileName)
                ||isTXT(fileName)||isWinZip(fileName)||isWebUrl(fileName);
    }
    public static boolean isWebUrl(String fileName){
        // Any name containing ".html" also contains ".htm", so "index.html" passes both checks.
        return isHtml(fileName)||isHtm(fileName);
    }
    public static boolean isOffice(String fileName){
        // Shorter extensions match their longer forms: ".doc" is found in "a.docx", ".ppt" in
        // "a.pptx" and ".xls" in "a.xlsx".
        return isPPT(fileName)||isDOC(fileName)||isXLSX(fileName)||isXLS(fileName)||isDOCX(fileName)||isPPTX(fileName);
    }
    public static boolean isPhoto(String fileName){
        // Matching is by substring, so "a.jpeg" is caught by isJPEG but not by isJPG, since ".jpg"
        // is not a substring of ".jpeg".
        return isJPEG(fileName)||isPNG(fileName)||isJFIF(fileName)
                ||isPCX(fileName)||isJPG(fileName)||isBMP(fileName)
                ||isJPEG(fileName)||isGIF(fileName)||isRLE(fileName)
                ||isPCX(fileName)||isDIB(fileName);
    }
    public static boolean isAudio(String fileName){
        return isAMR(fileName)||isMP3(fileName)||isWMA(fileName);
    }
    public static boolean isVideo(String fileName){
        return isMP4(fileName)||isWMV(fileName)||isMPG(fileName)
                ||isFLV(fileName)||isRMVB(fileName)||isAVI(fileName);
    }
    public static boolean isWinZip(String fileName){
        // Lower-cases the name before each test, so "A.RAR" and "b.7Z" both count, and a null name
        // returns false instead of throwing.
        return fileName!=null&&(fileName.toLowerCase().contains(".zip")||fileName.toLowerCase().contains(".rar")||fileName.toLowerCase().contains(".7z"));
    }
    public static boolean isWPS(String fileName){
        // Unlike the other checks here, this one requires the extension at the very end:
        // "a.wps.bak" gives false.
        return fileName!=null&&fileName.toLowerCase().endsWith(".wps");
    }


    public static boolean isBLANK(String fileName){
        // Needs a non-null name. The test is case-sensitive and looks anywhere in the name, as do
        // all the single checks that follow.
        return fileName.contains(".blank");
    }
    public static boolean isTXT(String fileName){
        return fileName.contains(".txt");
    }
    public static boolean isPDF(String fileName){
        return fileName.contains(".pdf");
    }
    public static boolean isDOC(String fileName){
        return fileName.contains(".doc");
    }
    public static boolean isDOCX(String fileName){
        return fileName.contains(".docx");
    }
    public static boolean isPPT(String fileName){
        return fileName.contains(".ppt");
    }
    public static boolean isPPTX(String fileName){
        return fileName.contains(".pptx");
    }
    public static boolean isXLSX(String fileName){
        return fileName.contains(".xlsx");
    }
    public static boolean isXLS(String fileName){
        return fileName.contains(".xls");
    }
    public static boolean isRAR(String fileName){
        return fileName.contains(".rar");
    }
    public static boolean isZIP(String fileName){
        return fileName.contains(".zip");
    }
    public static boolean isGZIP(String fileName){
        return fileName.contains(".gzip");
    }
    public static boolean isHtml(String fileName){
        return fileName.contains(".html");
    }
    public static boolean isHtm(String fileName){
        // Also true for every name containing ".html".
        return fileName.contains(".htm");
    }
    public static boolean isCAR(String fileName){
        return fileName.contains(".car");
    }
    public static boolean isDIB(String fileName){
        return fileName.contains(".dib");
    }
    public static boolean isEMF(String fileName){
        return fileName.contains(".emf");
    }
    public static boolean isEXE(String fileName){
        return fileName.contains(".exe");
    }
    public static boolean isJPG(String fileName){
        return fileName.contains(".jpg");
    }
    public static boolean isPNG(String fileName){
        return fileName.contains(".png");
    }
    public static boolean isBMP(String fileName){
        return fileName.contains(".bmp");
    }
    public static boolean isJPEG(String fileName){
        return fileName.contains(".jpeg");
    }
    public static boolean isFLV(String fileName){
        return fileName.contains(".flv");
    }
    public static boolean isAVI(String fileName){
        return fileName.contains(".avi");
    }
    public static boolean isGIF(String fileName){
        return fileName.contains(".gif");
    }
    public static boolean isICO(String fileName){
        return fileName.contains(".ico");
    }
    public static boolean isISO(String fileName){
        return fileName.contains(".iso");
    }
    public static boolean isJAR(String fileName){
        return fileName.contains(".jar");
    }
    public static boolean isJFIF(String fileName){
        return fileName.contains(".jfif");
    }
    public static boolean isJIF(String fileName){
        return fileName.contains(".jif");
    }
    public static boolean isMP3(String fileName){
        return fileName.contains(".mp3");
    }
    public static boolean isAMR(String fileName){
        return fileName.contains(".amr");
    }
    public static boolean isMP4(String fileName){
        return fileName.contains(".mp4");
    }
    public static boolean isMPG(String fileName){
        return fileName.contains(".mpg");
    }
    public static boolean isPCX(String fileName){
        return fileName.contains(".pcx");
    }
    public static boolean isRAM(String fileName){
        return fileName.contains(".ram");
    }
    public static boolean isRLE(String fileName){
        return fileName.contains(".rle");
    }
    public static boolean isRMVB(String fileName){
        return fileName.contains(".rmvb");
    }
    public static boolean isSWF(String fileName){
        return fileName.contains(".swf");
    }
    public static boolean isWMA(String fileName){
        return fileName.contains(".wma");
    }
    public static boolean isWMV(String fileName){
        return fileName.contains(".wmv");
    }

}
