package com.renrito.cupping.network.response

import java.io.Serializable

/**
 * 이전 형식의 템플릿 항목. ResTemplateItem 이 그대로 싣고 다닌다.
 */
class LegacyTemplateItem : Serializable
