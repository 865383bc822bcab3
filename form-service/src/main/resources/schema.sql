-- Form data rows: one row per saved form data record; each form's field values live in the form's own table
-- (Form.tableName: id = row id, form_data_id, tenant_key, one column per field).
CREATE TABLE IF NOT EXISTS form_data (
    id BIGINT PRIMARY KEY,
    form_id BIGINT NOT NULL,
    data_status VARCHAR(32),
    creator BIGINT,
    tenant_key VARCHAR(64) NOT NULL,
    create_time TIMESTAMP,
    update_time TIMESTAMP,
    delete_type INT DEFAULT 0 NOT NULL
);

-- Runs of the form data write-back (FormDataIdWriteBackController), one row per processed time slice.
CREATE TABLE IF NOT EXISTS form_data_handle_record (
    id BIGINT PRIMARY KEY,
    create_time TIMESTAMP,
    update_time TIMESTAMP,
    delete_type INT DEFAULT 0 NOT NULL,
    creator BIGINT,
    operate_time VARCHAR(32),
    begin_date VARCHAR(32),
    end_date VARCHAR(32),
    handle_start_time VARCHAR(32),
    handle_end_time VARCHAR(32),
    handle_type INT,
    handle_status INT,
    excute_result CLOB,
    fail_form_ids CLOB,
    fail_field_ids CLOB,
    handle_key VARCHAR(255),
    tenant_key VARCHAR(64)
);

-- Shown text of the records that multi-row / employee fields refer to, kept by the write-back (one row per data row,
-- field and referenced record).
CREATE TABLE IF NOT EXISTS form_data_redundancy (
    row_id BIGINT NOT NULL,
    field_id BIGINT NOT NULL,
    option_id VARCHAR(64) NOT NULL,
    content VARCHAR(4000),
    option_obj CLOB,
    tenant_key VARCHAR(64) NOT NULL,
    PRIMARY KEY (row_id, field_id, option_id)
);
