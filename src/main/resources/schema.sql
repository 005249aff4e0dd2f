-- The project's tables (MariaDB, loaded with sql_mode=ORACLE). Quartz's own tables come from the
-- script inside the Quartz jar: scripts/prepare-db.sh loads both.

-- Order payment reconciliation (module/orderpayment)

-- channel list: the CRM channels (BE_ID) that get a reconciliation file each day
CREATE TABLE SYS_BE (
    BE_ID VARCHAR2(3) PRIMARY KEY
);

-- reconciliation files made, and their upload: STATUS 0 new, 1 uploaded, 2 upload failed (LOG_COUNT
-- counts the failures), 3 abandoned
CREATE TABLE SYS_FTP_LOG (
    LOG_ID VARCHAR2(64) PRIMARY KEY,
    FILE_PATH VARCHAR2(512),
    SETTLE_DATE VARCHAR2(8),
    STATUS VARCHAR2(1) DEFAULT '0',
    LOG_COUNT NUMBER(3) DEFAULT 0,
    CREATE_TIME DATE DEFAULT CURRENT_TIMESTAMP
);

-- charge orders and their refunds. STATUS: 0 created, 1 charging, 2 charged, 4/5 failed, 6 refund
-- asked, 7 refunded, 8 refunding
CREATE TABLE CM_ORDER (
    CHARGE_ORDER VARCHAR2(32) PRIMARY KEY,
    STATUS VARCHAR2(2),
    PAYMENT_MONEY VARCHAR2(16),
    REFUND_ORDER_NO VARCHAR2(32),
    REFUND_MONEY VARCHAR2(16),
    REFUND_DESC VARCHAR2(256),
    CUSTOM_PARAM VARCHAR2(1024),
    QUERY_COUNT NUMBER(5) DEFAULT 0,
    CREATE_TIME DATE DEFAULT CURRENT_TIMESTAMP
);

-- order status changes made by reconciliation
CREATE TABLE CM_ORDER_OPERATION (
    CHARGE_ORDER VARCHAR2(32),
    IS_REFUND VARCHAR2(1),
    TYPE VARCHAR2(2),
    ORI_VALUE VARCHAR2(2),
    DEST_VALUE VARCHAR2(2),
    DIFF_TYPE VARCHAR2(4),
    CREATE_TIME DATE DEFAULT CURRENT_TIMESTAMP
);

-- account records of paid and refunded orders (ORDER_NO is the charge order), one file line each
CREATE TABLE OB_BAN (
    BE_ID VARCHAR2(3),
    ORDER_NO VARCHAR2(32),
    BUYER_ID VARCHAR2(32),
    ORDER_MONEY VARCHAR2(16),
    CHARGE_MONEY VARCHAR2(16),
    PAYMENT VARCHAR2(16),
    GIFT VARCHAR2(16),
    MER_ACTIVITY_ID VARCHAR2(32),
    PAYMENT_TYPE VARCHAR2(16),
    PAYMENT_LIMIT VARCHAR2(32),
    ID_TYPE VARCHAR2(8),
    ID_VALUE VARCHAR2(32),
    DIFF_TYPE VARCHAR2(4),
    SETTLE_DATE VARCHAR2(8),
    IS_REFUND VARCHAR2(1),
    RESERVE1 VARCHAR2(64),
    RESERVE2 VARCHAR2(64)
);

-- differences reported by the payment platform's reconciliation files
CREATE TABLE CM_DIFF_ACCOUNT (
    BE_ID VARCHAR2(3),
    ORDER_NO VARCHAR2(32),
    BUYER_ID VARCHAR2(32),
    ORDER_MONEY VARCHAR2(16),
    CHARGE_MONEY VARCHAR2(16),
    PAYMENT VARCHAR2(16),
    GIFT VARCHAR2(16),
    MER_ACTIVITY_ID VARCHAR2(32),
    PAYMENT_TYPE VARCHAR2(16),
    PAYMENT_LIMIT VARCHAR2(32),
    ID_TYPE VARCHAR2(8),
    ID_VALUE VARCHAR2(32),
    DIFF_TYPE VARCHAR2(4),
    SETTLE_DATE VARCHAR2(8),
    IS_REFUND VARCHAR2(1),
    REVERSE1 VARCHAR2(64),
    REVERSE2 VARCHAR2(64),
    CREATE_TIME DATE DEFAULT CURRENT_TIMESTAMP
);
