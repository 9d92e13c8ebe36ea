package com.beltarex.ducklib.base.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * Declares nothing itself; all Glide configuration is inherited from AppGlideModule.
 */
class DuckLibGlideModule : AppGlideModule()
