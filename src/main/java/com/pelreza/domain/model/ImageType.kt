/*
 * Enumerates three image types: WINGMAN, WINGMAN_AFRICA and BOTH.
 */
package com.pelreza.domain.model

enum class ImageType { WINGMAN, WINGMAN_AFRICA, BOTH }
