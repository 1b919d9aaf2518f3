#!/usr/bin/env bash
# CacheMapServiceTestStarter：经 DBCacheMapService 读取 id2targetId 域并计时循环读取；debug 级日志输出读到的值。
exec "$(dirname "$0")/launch.sh" com.brilezo.service.util.cachemap.test.CacheMapServiceTestStarter cachemap_test "${1:-start}" "${@:2}" -loggerlevel debug
