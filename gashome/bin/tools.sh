#!/usr/bin/env bash
# ToolsStarter：把源库的目标与终端行复制到 MariaDB 的 tc_tt_cachemap。
# 源库 URL 中的 H2 脚本路径相对仓库根目录，所以先进入仓库根目录。
cd "$(dirname "$0")/../.."
exec gashome/bin/launch.sh com.brilezo.platform.tools.ToolsStarter tools "$@"
