/*
 * Mutable bean for one book record: author, name, publisher, description, image and PDF addresses,
 * a count, a status and a label. Each field is read and written through a plain getter and setter
 * pair with no checks.
 */
package com.dradefen.piano.pianopractice.entity;

public class MusicBook {

    public String getAuthor() {
        return author;
    }

    public String getBookName() {
        return bookName;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Exposes bookId under the accessor name id. Tools that bind by getter and setter names see a
     * property called id, while tools that read fields directly, as Gson does by default, see
     * bookId.
     */
    public int getId() {
        return bookId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads and writes tipLabel through accessors named tipLabe, so getter-based binding uses the
     * name tipLabe while field-based binding uses tipLabel.
     */
    public String getTipLabe() {
        return tipLabel;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int bookId) {
        this.bookId = bookId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTipLabe(String tipLabe) {
        this.tipLabel = tipLabe;
    }

    private String author;

    private String bookName;

    private int count;

    private String description;

    private int bookId;

    private String imgUrl;

    private String pdfUrl;

    private String publisher;

    private int status;

    private String tipLabel;
}
