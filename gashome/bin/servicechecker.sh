#!/usr/bin/env bash
# ServiceCheckerStarter：服务组装检查模块
exec "$(dirname "$0")/launch.sh" com.brilezo.service.ServiceCheckerStarter servicechecker "$@"
