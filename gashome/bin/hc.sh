#!/usr/bin/env bash
# HomeCheckerStarter：检查 gas home 的装载
exec "$(dirname "$0")/launch.sh" com.brilezo.platform.hc.HomeCheckerStarter hc "$@"
