#!/usr/bin/env bash
# CacheMapServiceTestStarter：经 DBCacheMapService 读取 id2targetId 域的值，再计时循环读取
exec "$(dirname "$0")/launch.sh" com.brilezo.service.util.cachemap.test.CacheMapServiceTestStarter cachemap_test "$@"
