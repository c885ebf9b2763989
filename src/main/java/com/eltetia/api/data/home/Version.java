package com.eltetia.api.data.home;

import java.io.Serializable;

/**
 * 版本检查的应答 (CheckUpdateRequest); 调用方尚未读取任何字段
 */
public class Version implements Serializable {
}
