package cn.zenvaro.list;

/**
 * One comment of a diary entry (listModel's commentlist); the fields are the keys of the
 * comment replies, all text. Nothing reads them yet.
 */
public class commentlist_m {
    /**
     * Keep each field's name the same as its reply key.
     */
    private String reply_id, create_user, attach_ids, attachments, create_time, content, name;
}
